# The recipe's resource step (../shared/recipe/resources.sh): AAR res + app res -> Debian's aapt ->
# R.java for the app and every library package (target/gen) and target/aapt/resources.ap_ for Robolectric.
set -e
cd target
rm -rf aarres gen; mkdir -p aarres gen aapt
pk=""; S=""
for f in aar/*.aar; do
  n=$(basename $f .aar); mkdir -p aarres/$n
  unzip -qo $f 'res/*' AndroidManifest.xml R.txt -d aarres/$n 2>/dev/null || true
  if [ -d aarres/$n/res ]; then S="$S -S aarres/$n/res"; fi
  if [ -s aarres/$n/R.txt ]; then pk="$pk:$(grep -o 'package="[^"]*"' aarres/$n/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
grep -rl '<id ' aarres/*/res 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
grep -rl 'android:lStar' aarres/*/res 2>/dev/null | xargs -r sed -i '/<attr name="android:lStar"\/>/d'
# Debian's framework-res is API 29: drop library res for newer platforms (their base variants stay)
rm -rf aarres/*/res/*-v3[0-9]* aarres/*/res/*-v3[0-9]
# aapt (v1) reads a format on a framework attr as a second definition, and knows no aapt2 macros: inline them
grep -rl '<attr format="[^"]*" name="android:' aarres/*/res 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
python3 ../build/macros.py aarres
grep -rl '<dimen name="[^"]*">[0-9.]*%</dimen>' aarres/*/res 2>/dev/null | xargs -r sed -i -E 's#<dimen name="([^"]*)">([0-9.]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# aapt2 takes a forward @id/ reference in a layout, aapt wants it declared there
grep -rl '"@id/' aarres/*/res/layout* 2>/dev/null | xargs -r sed -i 's#"@id/#"@+id/#g'
pk="$pk:com.fenvevo.merchant.reader:com.fenvevo.base.common"
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F aapt/resources.ap_ --extra-packages ${pk#:}
# androidx.core reads ColorStateListItem_android_lStar (an API 31 attribute, unknown to this aapt's
# framework) when it inflates a colour state list: it reads the library's own lStar in its place
grep -rl 'int ColorStateListItem_lStar' gen | xargs -r sed -i -E 's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#'

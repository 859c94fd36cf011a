"""Inlines aapt2 <macro> resources (which Debian's aapt doesn't know) into the library res they stand in."""
import pathlib, re, sys

files = list(pathlib.Path(sys.argv[1]).glob("*/res/**/*.xml"))
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for f in files:
    text = f.read_text(encoding="utf-8")
    if "<macro" in text:
        macros.update(macro.findall(text))
        f.write_text(macro.sub("", text), encoding="utf-8")
ref = re.compile(r"@macro/([A-Za-z0-9_]+)")
while any(ref.search(v) for v in macros.values()):
    macros = {k: ref.sub(lambda m: macros[m.group(1)], v) for k, v in macros.items()}
for f in files:
    text = f.read_text(encoding="utf-8")
    if "@macro/" in text:
        f.write_text(ref.sub(lambda m: macros[m.group(1)], text), encoding="utf-8")

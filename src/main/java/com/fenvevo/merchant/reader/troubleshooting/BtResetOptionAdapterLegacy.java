/*
 * Shows reset options in a RecyclerView, each paired with a flag that marks whether it is checked.
 * onCreateViewHolder() wraps a new OptionView in a ViewHolder, which looks up its card, icon, name
 * and checkmark views once. onBindViewHolder() takes the pair at the given position and has the
 * holder fill those views and send card clicks to the Listener. The adapter keeps the caller's
 * list itself rather than a copy.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;
import com.fenvevo.merchant.reader.ui.views.OptionView;

import java.util.List;

public class BtResetOptionAdapterLegacy extends RecyclerView.Adapter<BtResetOptionAdapterLegacy.ViewHolder> {

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView mBtResetOptionCardView;
    public ImageView mBtResetOptionImage;
    public TextView mBtResetOptionName;
    public ImageView mBtResetOptionCheckmark;

    public ViewHolder(View rootView) {
      super(rootView);
      // These ids must exist in the OptionView layout; otherwise the fields are null and bind()
      // throws NullPointerException.
      mBtResetOptionCardView = (MaterialCardView)rootView.findViewById(R.id.option_card_view);
      mBtResetOptionImage = (ImageView)rootView.findViewById(R.id.iv_option_image);
      mBtResetOptionName = (TextView)rootView.findViewById(R.id.tv_option_name);
      mBtResetOptionCheckmark = (ImageView)rootView.findViewById(R.id.iv_option_checkmark);
    }

    public void bind(Pair<BtResetOptionLegacy, Boolean> btResetOptionPair, final Listener listener) {
      final BtResetOptionLegacy btResetOption = btResetOptionPair.first;

      mBtResetOptionName.setText(btResetOption.getText());
      mBtResetOptionImage.setImageResource(btResetOption.getIcon());
      // INVISIBLE, unlike GONE, keeps the space the checkmark takes up.
      mBtResetOptionCheckmark.setVisibility(
        btResetOptionPair.second ? View.VISIBLE : View.INVISIBLE
      );

      // A new click listener is set on every bind and replaces the one from the row's previous
      // item, so a recycled card reports the option it now shows.
      mBtResetOptionCardView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onBtResetOptionSelected(btResetOption);
        }
      });
    }
  }

  public interface Listener {
    void onBtResetOptionSelected(BtResetOptionLegacy btResetOption);
  }

  private final List<Pair<BtResetOptionLegacy, Boolean>> mOptions;
  private Listener mListener;

  public BtResetOptionAdapterLegacy(
    List<Pair<BtResetOptionLegacy, Boolean>> options, Listener listener
  ) {
    mOptions = options;
    mListener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so no rows are created or bound.
    if (mOptions == null) {
      return 0;
    }

    return mOptions.size();
  }

  @Override
  public BtResetOptionAdapterLegacy.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(new OptionView(parent.getContext()));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Pair<BtResetOptionLegacy, Boolean> btResetOption = mOptions.get(position);

    if (btResetOption == null) {
      return;
    }

    holder.bind(btResetOption, mListener);
  }
}

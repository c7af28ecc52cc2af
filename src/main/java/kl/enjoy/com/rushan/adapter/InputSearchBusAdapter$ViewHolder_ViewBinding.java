/*
 * Binds the icon and name views of an InputSearchBusAdapter row into its ViewHolder by id, and
 * clears them again in unbind. A missing id or a wrong view class throws at bind time with the
 * field name. unbind clears the target first, so a second call throws.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class InputSearchBusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputSearchBusAdapter.ViewHolder target;

  @UiThread
  public InputSearchBusAdapter$ViewHolder_ViewBinding(InputSearchBusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mTvBusName = Utils.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'mTvBusName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSearchBusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvBusName = null;
  }
}

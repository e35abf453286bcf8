/*
 * Connects a material list row's title, subtitle and download icon views to the fields of a
 * MateriAdapter.ListViewHolder. The constructor fills the fields and unbind clears them. unbind
 * may run only once.
 */
package id.or.welnerel.agendaapp.ui.materi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.or.welnerel.agendaapp.R;

public class MateriAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MateriAdapter.ListViewHolder target;

  @UiThread
  public MateriAdapter$ListViewHolder_ViewBinding(MateriAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Throws at once if the layout has no view with this ID or the view is not of the requested
    // class, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.materi_list_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.materi_list_subtitle, "field 'subTitle'", TextView.class);
    target.materiDownload = Utils.findRequiredViewAsType(source, R.id.materi_list_download, "field 'materiDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MateriAdapter.ListViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.materiDownload = null;
  }
}

/*
 * Wires a notification row's layout, title, description and time views into the fields of a
 * NotificationAdapter.ListViewHolder by resource id, and nulls those fields again on unbind. The
 * constructor does all the lookups at once. unbind works only once, because it clears the target
 * reference first and a second call finds it null and throws.
 */
package id.or.welnerel.agendaapp.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.or.welnerel.agendaapp.R;

public class NotificationAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ListViewHolder target;

  @UiThread
  public NotificationAdapter$ListViewHolder_ViewBinding(NotificationAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing from the row layout or the
    // view has another type, so a mismatch shows up here and not as a later null.
    target.layout = Utils.findRequiredViewAsType(source, R.id.notification_list_layout, "field 'layout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.notification_list_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.notification_list_desc, "field 'desc'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.notification_list_time, "field 'datetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated unbind hits the check above.
    this.target = null;

    target.layout = null;
    target.title = null;
    target.desc = null;
    target.datetime = null;
  }
}

/*
 * Connects the views of one agenda list row to the fields of an AgendaAdapter.ListViewHolder and
 * clears them again. The constructor looks up each view by ID in the row's inflated view and
 * stores it in the matching field. unbind nulls those fields and forgets the holder, so it can run
 * only once.
 */
package id.or.welnerel.agendaapp.ui.agenda.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.or.welnerel.agendaapp.R;

public class AgendaAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private AgendaAdapter.ListViewHolder target;

  @UiThread
  public AgendaAdapter$ListViewHolder_ViewBinding(AgendaAdapter.ListViewHolder target,
      View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    // findRequiredViewAsType fails at once, with the quoted field description in its message, if
    // the layout lacks this ID or the view is not a TextView. A layout mismatch therefore shows up
    // when the holder is created, not when it is first drawn.
    target.agendaTitle = Utils.findRequiredViewAsType(source, R.id.agenda_list_title, "field 'agendaTitle'", TextView.class);
    target.agendaDateTime = Utils.findRequiredViewAsType(source, R.id.agenda_list_datetime, "field 'agendaDateTime'", TextView.class);
    target.agendaAddress = Utils.findRequiredViewAsType(source, R.id.agenda_list_address, "field 'agendaAddress'", TextView.class);
    target.agendaStatus = Utils.findRequiredViewAsType(source, R.id.agenda_list_status, "field 'agendaStatus'", TextView.class);
    target.agendaPresenceStatus = Utils.findRequiredViewAsType(source, R.id.agenda_list_presence_status, "field 'agendaPresenceStatus'", TextView.class);
    target.agendaImage = Utils.findRequiredViewAsType(source, R.id.agenda_list_image, "field 'agendaImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaAdapter.ListViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agendaTitle = null;
    target.agendaDateTime = null;
    target.agendaAddress = null;
    target.agendaStatus = null;
    target.agendaPresenceStatus = null;
    target.agendaImage = null;
  }
}

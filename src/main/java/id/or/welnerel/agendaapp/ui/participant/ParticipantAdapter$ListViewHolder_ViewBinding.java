/*
 * Looks up a participant row's NIK, name and status text views and its round image by resource id,
 * and stores them in a ParticipantAdapter.ListViewHolder. unbind nulls them again. unbind works
 * only once, because it clears the target reference first and a second call throws.
 */
package id.or.welnerel.agendaapp.ui.participant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import id.or.welnerel.agendaapp.R;

public class ParticipantAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private ParticipantAdapter.ListViewHolder target;

  @UiThread
  public ParticipantAdapter$ListViewHolder_ViewBinding(ParticipantAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.nik = Utils.findRequiredViewAsType(source, R.id.participant_list_nik, "field 'nik'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.participant_list_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.participant_list_status, "field 'status'", TextView.class);
    // Every layout passed to ParticipantAdapter as listLayout must hold a CircleImageView with
    // this id, or building the holder fails here.
    target.image = Utils.findRequiredViewAsType(source, R.id.participant_list_image, "field 'image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nik = null;
    target.name = null;
    target.status = null;
    target.image = null;
  }
}

/*
 * Shows participants in a RecyclerView using a row layout chosen by the caller, and colours each
 * row by its attendance status. refresh copies at most limitData entries into the held list, with
 * zero meaning no limit. add appends with no cap. Both redraw all rows. The context used for
 * colours and drawables while binding is taken from the parent view when holders are created.
 */
package id.or.welnerel.agendaapp.ui.participant;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import id.or.welnerel.agendaapp.R;
import id.or.welnerel.agendaapp.data.agenda.participant.Participant;

import java.util.List;

public class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Layout resource inflated for every row; it must contain all four ids bound in
     * ListViewHolder.
     */
    private int listLayout;
    /**
     * Largest number of rows that refresh keeps; 0 keeps every entry.
     */
    private int limitData;
    private List<Participant> participants;

    public ParticipantAdapter(Context context, List<Participant> participants, int limitData, int listLayout) {
        this.context = context;
        this.participants = participants;
        this.listLayout = listLayout;
        this.limitData = limitData;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Participant participant;

        @BindView(R.id.participant_list_nik)
        TextView nik;

        @BindView(R.id.participant_list_name)
        TextView name;

        @BindView(R.id.participant_list_status)
        TextView status;

        @BindView(R.id.participant_list_image)
        CircleImageView image;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwrites the constructor's context; onBindViewHolder reads this one for colours and
        // drawables.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(listLayout, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        listViewHolder.participant = participants.get(position);
        listViewHolder.itemView.setOnClickListener(listViewHolder);

        listViewHolder.name.setText(listViewHolder.participant.getNama());
        listViewHolder.nik.setText(listViewHolder.participant.getNik());

        // The status text starts as the presence status; only the "belum hadir" branch below
        // replaces it with getStatus.
        listViewHolder.status.setText(listViewHolder.participant.getPresenceStatus());

        // The three checks compare getStatus in lower case, so "Terlambat" matches the third
        // branch. A status matching none of them sets no colours here. getStatus must not return
        // null, since toLowerCase is called on it.
        if (listViewHolder.participant.getStatus().toLowerCase().equals("tepat waktu")) {
            listViewHolder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorSucceess));
            listViewHolder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.background_success_withrad));
        }

        if (listViewHolder.participant.getStatus().toLowerCase().equals("belum hadir")) {
            listViewHolder.status.setText(listViewHolder.participant.getStatus());
            listViewHolder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorDef));
            listViewHolder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.background_def_withrad));
            listViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.colorTextAccent));
        }

        if (listViewHolder.participant.getStatus().toLowerCase().equals("terlambat")) {
            listViewHolder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorError));
            listViewHolder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.background_error_withrad));
            listViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.colorTextAccent));
        }
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    public void refresh(List<Participant> participantList) {

        // Example: limitData 3 with 5 entries keeps the first 3; limitData 0 with 5 entries sets
        // limit to 5 and keeps all of them.
        int limit = limitData;
        if (limit == 0) {
            limit = participantList.size();
        }

        int index = 0;
        // The held list is emptied and refilled in place, not replaced. If participantList is that
        // same list object, it is already empty when the loop runs and nothing is copied.
        participants.clear();

        // The loop runs over every entry and only skips adding once index reaches limit, so the
        // kept rows are always the first ones in order.
        for (Participant participant : participantList) {
            if (index < limit) {
                participants.add(participant);
            }
            index++;
        }

        notifyDataSetChanged();
    }

    public void add(List<Participant> participantList) {
        // No limit applies here, so add can grow the list past limitData.
        participants.addAll(participantList);
        notifyDataSetChanged();
    }
}

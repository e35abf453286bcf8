/*
 * Feeds a list of Agenda items to a RecyclerView, one row per item, and sends taps back to an
 * AgendaContract.View. onCreateViewHolder inflates a row and lets ButterKnife fill the holder's
 * view fields. onBindViewHolder stores the item in the holder and fills its title, date, address,
 * status and image, with the date and status formatting left to Agenda itself. A tap on a row
 * reaches the holder's onClick, which passes that row's Agenda to the view's onDataClicked.
 * refresh and add change the backing list and redraw every row.
 */
package id.or.welnerel.agendaapp.ui.agenda.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.or.welnerel.agendaapp.R;
import id.or.welnerel.agendaapp.data.agenda.Agenda;
import id.or.welnerel.agendaapp.util.AppUtil;

import java.util.List;

class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's List itself, so changes made here through add or refresh
     * also touch the caller's list object.
     */
    private List<Agenda> agendas;

    private AgendaContract.View agendaView;

    private Context context;

    public AgendaAdapter(Context context, AgendaContract.View view, List<Agenda> mAgendas) {
        this.context = context;
        this.agendas = mAgendas;
        this.agendaView = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's own. This is the context
        // later passed to setStatusAgenda.
        context = parent.getContext();
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_agenda, parent, false);
        return new ListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ListViewHolder listHolder = (ListViewHolder) holder;

        // The holder keeps the current item so its onClick reports the agenda now shown in this
        // row, even after the row has been recycled.
        listHolder.agenda = agendas.get(position);
        listHolder.itemView.setOnClickListener(listHolder);
        listHolder.agendaTitle.setText(listHolder.agenda.getNama());

        listHolder.agenda.setDateTimeAgenda(listHolder.agenda, listHolder.agendaDateTime);
        listHolder.agendaAddress.setText(listHolder.agenda.getLokasi());
        listHolder.agenda.setStatusAgenda(context, listHolder.agenda.getStatus(), listHolder.agendaStatus);
        AppUtil.setImage(listHolder.agenda.getPoster(), listHolder.agendaImage);

    }

    @Override
    public int getItemCount() {
        return agendas.size();
    }


    public void refresh(List<Agenda> lst) {
        // clear() empties the old list object, which may be the one the caller passed in, before
        // the field switches to lst. After that, add appends to lst.
        agendas.clear();
        agendas = lst;
        // notifyDataSetChanged redraws every row, since no diff against the old list is worked
        // out.
        notifyDataSetChanged();
    }

    public void add(List<Agenda> lst) {
        agendas.addAll(lst);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.agenda_list_title)
        TextView agendaTitle;

        @BindView(R.id.agenda_list_datetime)
        TextView agendaDateTime;

        @BindView(R.id.agenda_list_address)
        TextView agendaAddress;

        @BindView(R.id.agenda_list_status)
        TextView agendaStatus;

        @BindView(R.id.agenda_list_presence_status)
        TextView agendaPresenceStatus;

        @BindView(R.id.agenda_list_image)
        ImageView agendaImage;

        public Agenda agenda;

        public ListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind uses the generated ListViewHolder_ViewBinding to fill the @BindView
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            agendaView.onDataClicked(agenda);
        }
    }


}

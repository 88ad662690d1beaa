/*
 * Lists DikrEntity rows handed in through setProjects; until then the list is null and the count
 * is zero. Each row shows the entity's name and a line joining projectId, type and created. A tap
 * on the row, a tap on the edit view and a long press on the row each go to ProjectActionListener
 * with the entity and the position captured at bind time.
 */
package com.zaltavex.haddadpro.create.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.db_room.DikrEntity;

import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectHolder> {

    private final LayoutInflater inflater;
    /**
     * Null until setProjects is called; getItemCount then reports 0.
     */
    private List<DikrEntity> projects;
    /**
     * Receives every row action; the adapter does not act on any of them itself.
     */
    private ProjectActionListener listener;

    public ProjectAdapter(Context context, ProjectActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ProjectAdapter.ProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_projects, parent, false);
        return new ProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectAdapter.ProjectHolder holder, int position) {
        // Fallback text when there is no list.
        if (projects != null) {
            // This captured position is passed to all three callbacks, so it reflects the row's
            // place when it was last bound.
            final int adapterPosition = holder.getAdapterPosition();
            final DikrEntity project = projects.get(adapterPosition);
            holder.titleView.setText(project.getName());
            // Example: projectId "p1", type 2 and created 5 show as "p1 = 2 * 5".
            holder.categoryView.setText(project.projectId.concat(" = " + project.type).concat(" * " + project.created));
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOpen(project, adapterPosition);
                }
            });
            // The edit view has its own listener, so a tap on it reports onEdit instead of onOpen.
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(project, adapterPosition);
                }
            });
            holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongPress(project, adapterPosition);
                    // Returning true consumes the long press, so no open click follows on the same
                    // row.
                    return true;
                }
            });
        } else {
            holder.titleView.setText("No Word");
        }
    }


    @Override
    public int getItemCount() {
        if (projects != null)
            return projects.size();
        else return 0;
    }

    /**
     * Stores the given list and redraws every row, since no finer change notice is sent.
     */
    public void setProjects(List<DikrEntity> projects) {
        this.projects = projects;
        notifyDataSetChanged();
    }

    public interface ProjectActionListener{
        void onEdit(DikrEntity project, int position);
        void onOpen(DikrEntity project, int position);
        void onLongPress(DikrEntity project, int position);
    }


    /**
     * Finds the row layout, title, edit and category views once per inflated row.
     */
    static class ProjectHolder extends RecyclerView.ViewHolder {

        private TextView titleView, editView, categoryView;
        private RelativeLayout rowLayout;

        ProjectHolder(@NonNull View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.rlMain);
            titleView = itemView.findViewById(R.id.tvContent);
            editView = itemView.findViewById(R.id.tvEdit);
            categoryView = itemView.findViewById(R.id.tvCatag);
        }
    }
}

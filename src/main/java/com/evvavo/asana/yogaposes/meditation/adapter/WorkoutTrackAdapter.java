/*
 * Builds a workout history list from stored daily reports, interleaving date header rows (view
 * type 0) with workout entry rows (view type 1). The constructor flattens every report's workout
 * entries into one list, and buildHeaders then computes the adapter position of each date header.
 * toWorkoutIndex, isHeaderPosition, getItemCount and both binding branches depend on that header
 * list being sorted by position. Entry rows show the time, name, calories, minutes, a pass or fail
 * icon, and dividers that link entries of the same date.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.WorkoutTrackEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.NumberFormatter;
import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.ArrayList;
import java.util.Iterator;

public class WorkoutTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Pairs of (adapter position, date text), one per header, in ascending position order.
     */
    private ArrayList<Pair<Integer, String>> headers = new ArrayList<>();
    private ArrayList<WorkoutTrackEntity> workouts = new ArrayList<>();

    public WorkoutTrackAdapter(Context context) {
        this.context = context;
        for (DailyReportEntity dailyReportEntity : AppPrefs.getDailyReport(this.context)) {
            if (!(dailyReportEntity.getWorkoutTrackEntities() == null || dailyReportEntity.getWorkoutTrackEntities().size() <= 0)) {
                // Each report's entries are inserted at the front, so later reports come first
                // while each report keeps its own order: reports [a1, a2] then [b1] give [b1, a1,
                // a2].
                this.workouts.addAll(0, dailyReportEntity.getWorkoutTrackEntities());
            }
        }
        buildHeaders();
    }

    // Groups consecutive workouts by date and stores the adapter position of each date header.
    private void buildHeaders() {
        this.headers.clear();
        int i = 0;
        // With no workouts the header list stays empty and getItemCount returns 0.
        if (this.workouts != null && this.workouts.size() > 0) {
            ArrayList groups = new ArrayList();
            // If the first entry has no date, no groups are formed and the list gets no headers at
            // all.
            if (this.workouts.get(0) != null && this.workouts.get(0).getDateTime() != null && !this.workouts.get(0).getDateTime().equals("")) {
                String dateTime = this.workouts.get(0).getDateTime();
                int count = 0;
                for (WorkoutTrackEntity workoutTrackEntity : this.workouts) {
                    // Entries with a null or empty date are skipped and are counted in no group.
                    if (!(workoutTrackEntity.getDateTime() == null || workoutTrackEntity.getDateTime().equals(""))) {
                        // A change of date closes the running group, and count restarts at 1
                        // because the current entry opens the new group; only consecutive equal
                        // dates merge, so a date that comes back later forms a second group.
                        if (!dateTime.equals(workoutTrackEntity.getDateTime())) {
                            groups.add(new Pair(Integer.valueOf(count), dateTime));
                            dateTime = workoutTrackEntity.getDateTime();
                            count = 1;
                        } else {
                            count++;
                        }
                    }
                }
                // The last running group is never closed inside the loop, so it is added here.
                groups.add(new Pair(Integer.valueOf(count), dateTime));
            }
            while (i < groups.size()) {
                if (i == 0) {
                    this.headers.add(new Pair(Integer.valueOf(i), ((Pair) groups.get(i)).second));
                } else {
                    // Header i sits after the i earlier headers plus all entries of the earlier
                    // groups: groups (2, D1) and (1, D2) put headers at 0 and 1 + 2 = 3.
                    int position = i;
                    for (int j = 0; j < i; j++) {
                        position += ((Integer) ((Pair) groups.get(j)).first).intValue();
                    }
                    this.headers.add(new Pair(Integer.valueOf(position), ((Pair) groups.get(i)).second));
                }
                i++;
            }
        }
    }

    // Maps an adapter position to an index in workouts, skipping the headers before it.
    private int toWorkoutIndex(int i) {
        int headerCount = 0;
        for (Pair<Integer, String> pair : this.headers) {
            // Because headers are in ascending order, the scan stops at the first header at or
            // after i; with headers at 0 and 3, position 4 maps to 4 - 2 = 2.
            if (pair.first >= i) {
                break;
            }
            headerCount++;
        }
        return i - headerCount;
    }

    /**
     * Linear scan over the headers, run on every call to getItemViewType.
     */
    private boolean isHeaderPosition(int i) {
        for (Pair<Integer, String> pair : this.headers) {
            if (pair.first == i) {
                return true;
            }
        }
        return false;
    }

    class WorkoutTrackViewHolder extends RecyclerView.ViewHolder {
        private TextView caloriesText;
        private TextView dayNameText;
        private View bottomDivider;
        private ImageView poseImage;
        private TextView minutesText;
        private ImageView statusIcon;
        private TextView timeText;
        private View topDivider;

        public WorkoutTrackViewHolder(View view) {
            super(view);
            this.topDivider = view.findViewById(R.id.dividerTop);
            this.statusIcon = view.findViewById(R.id.imgWorkoutTrackStatus);
            this.bottomDivider = view.findViewById(R.id.dividerBottom);
            this.poseImage = view.findViewById(R.id.imgWorkoutTrackPose);
            this.dayNameText = view.findViewById(R.id.tvTrackWorkoutDay);
            this.minutesText = view.findViewById(R.id.tvWorkoutTrackMinutes);
            this.caloriesText = view.findViewById(R.id.tvWorkoutTrackCalories);
            this.timeText = view.findViewById(R.id.tvWorkoutTrackTime);
            view.setOnClickListener(new WorkoutTrackClickListener(this, WorkoutTrackAdapter.this));
        }
    }

    @Override
    public int getItemCount() {
        int workoutCount;
        int total = 0;
        int size = this.headers != null ? this.headers.size() : 0;
        if (this.workouts != null) {
            workoutCount = this.workouts.size();
        } else {
            workoutCount = 0;
        }
        if (workoutCount > 0) {
            // Every workout row plus one row per header, e.g. 3 workouts in two date groups give 5
            // rows.
            total = workoutCount + size;
        }
        return total;
    }

    @Override
    public int getItemViewType(int i) {
        return isHeaderPosition(i) ? 0 : 1;
    }

    class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;

        public DateHeaderViewHolder(View view) {
            super(view);
            this.headerText = view.findViewById(R.id.tvTrackDateHeader);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 0 is treated as a workout row.
        if (i != 0) {
            return new WorkoutTrackViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_workout_track, viewGroup, false));
        }
        return new DateHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_datetime_header, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof WorkoutTrackViewHolder) {
            WorkoutTrackViewHolder workoutTrackViewHolder = (WorkoutTrackViewHolder) holder;
            WorkoutTrackEntity workoutTrackEntity = this.workouts.get(toWorkoutIndex(i));
            workoutTrackViewHolder.timeText.setText(TimeFormat.formatTimeOfDay(workoutTrackEntity.getTimeWorkout()) + " - " + workoutTrackEntity.getWorkoutName());
            workoutTrackViewHolder.caloriesText.setText(NumberFormatter.format2(workoutTrackEntity.getCalories()) + " " + this.context.getString(R.string.kcal));
            workoutTrackViewHolder.minutesText.setText(workoutTrackEntity.getMinutes() + " " + this.context.getString(R.string.mins));
            workoutTrackViewHolder.dayNameText.setText(workoutTrackEntity.getWorkoutDayName());
            if (workoutTrackEntity.getStatus()) {
                workoutTrackViewHolder.statusIcon.setImageResource(R.drawable.ic_track_green);
            } else {
                workoutTrackViewHolder.statusIcon.setImageResource(R.drawable.ic_track_red);
            }
            // Dividers connect entries of the same date; an entry without a date stands alone.
            if (toWorkoutIndex(i) + 1 > this.workouts.size() - 1 || workoutTrackEntity.getDateTime() == null || !workoutTrackEntity.getDateTime().equals(this.workouts.get(toWorkoutIndex(i) + 1).getDateTime())) {
                workoutTrackViewHolder.bottomDivider.setVisibility(View.INVISIBLE);
            } else {
                workoutTrackViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
            if (toWorkoutIndex(i) - 1 < 0 || workoutTrackEntity.getDateTime() == null || !workoutTrackEntity.getDateTime().equals(this.workouts.get(toWorkoutIndex(i) - 1).getDateTime())) {
                workoutTrackViewHolder.topDivider.setVisibility(View.INVISIBLE);
            } else {
                workoutTrackViewHolder.topDivider.setVisibility(View.VISIBLE);
            }
            // The pose image cycles by adapter position, header rows included, so position 4 uses
            // ic_report_pose4.
            workoutTrackViewHolder.poseImage.setImageResource(this.context.getResources().getIdentifier("ic_report_pose" + (i % 6), "drawable", this.context.getPackageName()));
        } else if (holder instanceof DateHeaderViewHolder) {
            // Finds the header whose stored position equals this position and shows its date; if
            // none matches, the text is left unchanged.
            Iterator<Pair<Integer, String>> it = this.headers.iterator();
            while (true) {
                if (it.hasNext()) {
                    Pair<Integer, String> next = it.next();
                    if (i == next.first) {
                        ((DateHeaderViewHolder) holder).headerText.setText(next.second);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}

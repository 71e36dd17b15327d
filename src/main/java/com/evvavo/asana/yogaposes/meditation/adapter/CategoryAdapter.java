/*
 * Shows each explore category as a titled row that contains a nested vertical list of its
 * programs. Binding looks up the category's program ids through ExerciseHelper and hands the
 * result to a compact ProgramAdapter capped at the category's preview count. Each holder sets up
 * its nested list once, when it is created. Its more button goes through
 * CategoryMoreClickListener, which reads this adapter's categories list by position.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.explore.CategoryExplore;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.custom.RecyclerViewDecorator;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Package-visible so CategoryMoreClickListener can pick the clicked category by position.
     */
    ArrayList<CategoryExplore> categories;
    private Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryExplore> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder categoryViewHolder, int i) {
        CategoryExplore categoryExplore = this.categories.get(i);
        // A category without programs still gets a row, but the row is collapsed with GONE rather
        // than removed, so positions keep matching the categories list.
        if (categoryExplore.getPrograms().size() > 0) {
            categoryViewHolder.itemView.setVisibility(View.VISIBLE);
            categoryViewHolder.titleView.setText(categoryExplore.getName());
            // A new nested adapter is built on every bind, so a recycled holder never shows the
            // previous category's programs.
            categoryViewHolder.programList.setAdapter(new ProgramAdapter(this.context, ExerciseHelper.getProgramsByIds(this.context, categoryExplore.getPrograms()), categoryExplore.getNumPreShow(), true));
            // The more button appears only when programs would be cut off: 5 programs with a
            // preview count of 3 shows it, and 3 with 3 hides it.
            if (categoryExplore.getPrograms().size() <= categoryExplore.getNumPreShow().intValue()) {
                categoryViewHolder.moreButton.setVisibility(View.GONE);
            } else {
                categoryViewHolder.moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            categoryViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_explore_category, viewGroup, false));
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView programList;
        private TextView moreButton;
        private TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            this.programList = view.findViewById(R.id.program_list);
            this.titleView = view.findViewById(R.id.categoryTitle);
            this.moreButton = view.findViewById(R.id.btnMore);
            this.programList.setLayoutManager(new LinearLayoutManager(CategoryAdapter.this.context, RecyclerView.VERTICAL, false));
            this.programList.setHasFixedSize(true);
            // The nested list neither scrolls on its own nor takes focus, which leaves scrolling
            // to the outer list.
            this.programList.setNestedScrollingEnabled(false);
            this.programList.setFocusable(false);
            new RecyclerViewDecorator().attachToRecyclerView(this.programList);
            this.moreButton.setOnClickListener(new CategoryMoreClickListener(this, CategoryAdapter.this));
        }
    }
}

/*
 * Lists languages as radio buttons, each checked when its entity status is true. A click goes
 * through LanguageClickListener, which reports that row's language code to the listener set with
 * setOnLanguageSelectedListener. The adapter itself never changes any status; that is left to the
 * code handling the selection.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.LanguageEntity;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Package-private so LanguageClickListener can read both fields.
     */
    ArrayList<LanguageEntity> languages;
    OnLanguageSelectedListener listener;
    private Context context;

    public LanguageAdapter(Context context, ArrayList<LanguageEntity> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder languageViewHolder, int i) {
        LanguageEntity languageEntity = this.languages.get(i);
        languageViewHolder.radioButton.setText(languageEntity.getLanguageName());
        // The checked state is set from the entity on every bind, so a recycled button does not
        // keep another row's check.
        languageViewHolder.radioButton.setChecked(languageEntity.isStatus());
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LanguageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_language, viewGroup, false));
    }

    /**
     * Must be called before any row is clicked, because the click handler calls this listener
     * directly.
     */
    public void setOnLanguageSelectedListener(OnLanguageSelectedListener onLanguageSelectedListener) {
        this.listener = onLanguageSelectedListener;
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String languageCode);
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        LanguageViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.rd1);
            // The listener is attached to the radio button itself, not to the whole row view.
            radioButton.setOnClickListener(new LanguageClickListener(this, LanguageAdapter.this));
        }
    }
}

/*
 * Shows a chooser of nine fixed languages in a list and reports the picked language code to an
 * outside listener. The constructor builds the whole window at once: no title, the layout, a
 * transparent background, then the list and its entries. Each entry is marked selected when its
 * code equals the code stored in AppPrefs. A pick reaches ChangeLanguageListener, which forwards
 * the code to the listener given through setListener and then closes the dialog, so setListener
 * must be called before the user can pick.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.LanguageAdapter;
import com.evvavo.asana.yogaposes.meditation.entity.LanguageEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

import java.util.ArrayList;

public class ChangeLanguageDialog extends Dialog implements View.OnClickListener {

    private RecyclerView languageList;

    private Context context;

    public ChangeLanguageDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        // The no-title feature has to be requested before setContentView, and here that happens in
        // the constructor rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_language);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupRecyclerView();
        loadLanguages();
    }

    private void setupRecyclerView() {
        // language_list must exist in dialog_change_language; the setContentView call in the
        // constructor is what makes it findable.
        languageList = findViewById(R.id.language_list);
        languageList.setHasFixedSize(true);
        languageList.setLayoutManager(new LinearLayoutManager(getContext()));
        languageList.setNestedScrollingEnabled(false);
    }

    /**
     * Loads the list of available languages and sets it in the RecyclerView.
     */
    private void loadLanguages() {
        // The order of the adds is the display order. Example: a stored code of "fr" flags only
        // the Français entry, and a stored code matching none of the nine leaves every entry
        // unflagged.
        ArrayList<LanguageEntity> items = new ArrayList<>();
        items.add(new LanguageEntity("English", "en", AppPrefs.getLanguageCode(context).equals("en")));
        items.add(new LanguageEntity("Français", "fr", AppPrefs.getLanguageCode(context).equals("fr")));
        items.add(new LanguageEntity("Deutsch", "de", AppPrefs.getLanguageCode(context).equals("de")));
        items.add(new LanguageEntity("हिंदी", "hi", AppPrefs.getLanguageCode(context).equals("hi")));
        items.add(new LanguageEntity("日本語", "ja", AppPrefs.getLanguageCode(context).equals("ja")));
        items.add(new LanguageEntity("한국어", "ko", AppPrefs.getLanguageCode(context).equals("ko")));
        items.add(new LanguageEntity("русский", "ru", AppPrefs.getLanguageCode(context).equals("ru")));
        items.add(new LanguageEntity("Español", "es", AppPrefs.getLanguageCode(context).equals("es")));
        items.add(new LanguageEntity("Tiếng Việt", "vi", AppPrefs.getLanguageCode(context).equals("vi")));

        LanguageAdapter adapter = new LanguageAdapter(context, items);
        // The bridge keeps this dialog so it can reach the listener field and call dismiss.
        adapter.setOnLanguageSelectedListener(new ChangeLanguageListener(this));
        languageList.setAdapter(adapter);
    }

    /**
     * Package-visible so ChangeLanguageListener can read it; it stays null until setListener is
     * called.
     */
    LanguageListener listener;

    public void setListener(LanguageListener listener) {
        this.listener = listener;
    }

    public interface LanguageListener {
        void onLanguageSelected(String code);
    }

    @Override
    public void onClick(View view) {
    }
}

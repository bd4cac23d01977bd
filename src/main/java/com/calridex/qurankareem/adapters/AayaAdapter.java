/*
 * Shows the verses of one surah in a list, one row per verse, with the Arabic text, up to two
 * translations and a bookmark marker. The constructor calls reload, which fetches three parallel
 * arrays from TranslationUtil (Arabic text, first translation and second translation), each
 * indexed by zero-based verse. getView reads these arrays together with global selections in Util
 * and PreferenceUtil to build each row. The helpers return one verse as plain text; getTranslation
 * builds a combined block with a reference line. The highlighted index is set from outside and
 * turns one row's Arabic text to the accent colour.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

public class AayaAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private String[] data;
    private String[] translation;
    private String[] translation2;
    /**
     * Surah handed to TranslationUtil. In getView a parameter of the same name shadows it, and
     * that parameter is the verse row instead.
     */
    private int position;
    private Context context;
    /**
     * Only stored and returned; getView never reads it.
     */
    private int selected = -1;
    /**
     * Starts at -1, and row positions start at 0, so no row is highlighted until a caller sets an
     * index.
     */
    private int highlighted = -1;
    /**
     * Checked with one-based verse numbers in getView.
     */
    private ArrayList<Bookmark> bookmarks = null;
    private TranslationUtil translationUtil = null;

    public AayaAdapter(Context context, int position,
                       ArrayList<Bookmark> bookmarks) {
        this.position = position;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.bookmarks = bookmarks;
        translationUtil = new TranslationUtil();
        // Called here so that data is filled before the list first asks for getCount.
        reload();
    }

    /**
     * Replaces all three arrays at once so they stay aligned by verse, then clears the shared
     * Util.RELOAD_DATA flag to mark them as current.
     */
    public void reload() {
        translation = translationUtil.getTranslation(position);
        translation2 = translationUtil.getTranslation2(position);
        data = translationUtil.getData(position);
        Util.RELOAD_DATA = false;
    }

    /**
     * Takes a one-based verse number, unlike the other getters. For verse 3 it joins data[2], then
     * translation[2], then "[surah name:3]", then the translation name. The second translation is
     * used only when the first is null or empty.
     */
    public String getTranslation(int verse) {
        String s = data[verse - 1];

        if (translation != null && translation.length > 0) {
            s += "\n" + translation[verse - 1];
            s += "\n" + "[" + Util.getSurahName(Util.SELECTED_SURAH - 1)
                    + ":" + verse + "]";
            s += "\n" + "[" + Util.getSelectedTranslationName() + "]";
        } else if (translation2 != null && translation2.length > 0) {
            s += "\n" + translation2[verse - 1];
            s += "\n" + "[" + Util.getSurahName(Util.SELECTED_SURAH - 1)
                    + ":" + verse + "]";
            s += "\n" + "[" + Util.getSelectedTranslation2Name() + "]";
        }
        return s;
    }

    /**
     * Zero-based index, so getArabic(0) is the first verse.
     */
    public String getArabic(int verse) {
        return data[verse];
    }

    /**
     * Returns an empty string when there is no first translation. The index itself is not
     * range-checked.
     */
    public String getTranslation1(int verse) {
        String s = "";
        if (translation != null && translation.length > 0) {
            s = translation[verse];
        }
        return s;
    }

    public String getTranslation2(int verse) {
        String s = "";
        if (translation2 != null && translation2.length > 0) {
            s = translation2[verse];
        }
        return s;
    }

    @Override
    public int getCount() {
        // The Arabic array sets the row count, so any non-empty translation array must be at least
        // as long.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A row is inflated only when there is no recycled view. Otherwise its cached holder is
        // reused, which saves repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aaya_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.txtVerse = (TextView) convertView
                    .findViewById(R.id.txtArabic);
            viewHolder.txtTranslation = (TextView) convertView
                    .findViewById(R.id.txtTranslation);
            viewHolder.txtTranslation2 = (TextView) convertView
                    .findViewById(R.id.txtTranslation2);
            viewHolder.txtName1 = (TextView) convertView
                    .findViewById(R.id.txtTranslationName);
            viewHolder.txtName2 = (TextView) convertView
                    .findViewById(R.id.txtTranslation2Name);

            viewHolder.imgBookmark = (ImageView) convertView
                    .findViewById(R.id.imgBookmark);

            // The typeface and sizes are applied only on inflation. A recycled row keeps the sizes
            // it was created with.
            viewHolder.txtVerse.setTypeface(ArabicUtilities.getFace(context));
            viewHolder.txtVerse.setTextSize(PreferenceUtil.getScriptFontSize());
            viewHolder.txtTranslation.setTextSize(PreferenceUtil
                    .getTranslationFontSize());
            viewHolder.txtTranslation2.setTextSize(PreferenceUtil
                    .getTranslationFontSize());

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Bookmarks are matched by one-based verse number, so row 0 is checked as verse 1.
        if (Util.isBookmark(position + 1, bookmarks))
            viewHolder.imgBookmark.setVisibility(View.VISIBLE);
        else
            viewHolder.imgBookmark.setVisibility(View.GONE);

        String text = data[position];
        // With font 1, the reshaped verse and its number marker are parsed as one HTML string. For
        // row 4 the marker shows 5 in small text between the two bracket characters.
        if (PreferenceUtil.getSelectedFont() == 1) {
            text = ArabicUtilities.reshapeSentence(text);
            viewHolder.txtVerse.setText(Html.fromHtml(text + "<small> \ufd3f" + (position + 1) + "\ufd3e</small>"));
        } else {
            // The verse text stays unparsed here. Only the marker goes through Html.fromHtml, and
            // TextUtils.concat keeps its small-text span.
            viewHolder.txtVerse.setText(TextUtils.concat(text + " ", Html.fromHtml("<small> \ufd3f" + (position + 1) + "\ufd3e</small>")));
        }

        // Every branch sets visibility and gravity explicitly, because a recycled row still
        // carries the state of the verse it showed before.
        if (translation != null && translation.length > 0) {
            if (translation[position] != null) {
                viewHolder.txtName1.setVisibility(View.VISIBLE);
                viewHolder.txtTranslation.setVisibility(View.VISIBLE);
                // right-to-left translations are aligned to the right
                if (Util.SELECTED_TRANSLATION == Util.TRANS_URDU
                        || Util.SELECTED_TRANSLATION == Util.TRANS_FARSI
                        || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_AL_MAYSIR
                        || Util.SELECTED_TRANSLATION == Util.TRANS_URDU_Ahmed_Raza_Khan
                        || Util.SELECTED_TRANSLATION == Util.TRANS_URDU_Maududi
                        || Util.SELECTED_TRANSLATION == Util.TRANS_Jalandhry
                        || Util.SELECTED_TRANSLATION == Util.TRANS_Shirazi
                        || Util.SELECTED_TRANSLATION == Util.TRANS_Amroti
                        || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_ALJALAIN) {
                    viewHolder.txtName1.setGravity(Gravity.RIGHT);
                    viewHolder.txtTranslation.setGravity(Gravity.RIGHT);
                } else {
                    viewHolder.txtName1.setGravity(Gravity.LEFT);
                    viewHolder.txtTranslation.setGravity(Gravity.LEFT);
                }
                viewHolder.txtName1.setText(Util
                        .getTranslationName(Util.SELECTED_TRANSLATION));
                // Only these three translations are parsed as HTML. All others are set as plain
                // text, so any markup in them appears literally.
                if (Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_ALJALAIN
                        || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_AL_MAYSIR
                        || Util.SELECTED_TRANSLATION == Util.TRANS_Amroti) {
                    viewHolder.txtTranslation.setText(Html.fromHtml(translation[position]));
                } else {
                    viewHolder.txtTranslation.setText(translation[position]);
                }
            } else {
                viewHolder.txtName1.setVisibility(View.GONE);
                viewHolder.txtTranslation.setVisibility(View.GONE);
            }
        } else {
            viewHolder.txtName1.setVisibility(View.GONE);
            viewHolder.txtTranslation.setVisibility(View.GONE);
        }

        // Mirrors the first-translation block, driven by SELECTED_TRANSLATION2 and translation2.
        if (translation2 != null && translation2.length > 0) {
            if (translation2[position] != null) {
                viewHolder.txtName2.setVisibility(View.VISIBLE);
                viewHolder.txtTranslation2.setVisibility(View.VISIBLE);
                if (Util.SELECTED_TRANSLATION2 == Util.TRANS_URDU
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_FARSI
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_AL_MAYSIR
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_URDU_Ahmed_Raza_Khan
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_URDU_Maududi
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_Jalandhry
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_Shirazi
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_Amroti
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_ALJALAIN) {
                    viewHolder.txtName2.setGravity(Gravity.RIGHT);
                    viewHolder.txtTranslation2.setGravity(Gravity.RIGHT);
                } else {
                    viewHolder.txtName2.setGravity(Gravity.LEFT);
                    viewHolder.txtTranslation2.setGravity(Gravity.LEFT);
                }
                viewHolder.txtName2.setText(Util
                        .getTranslationName(Util.SELECTED_TRANSLATION2));
                if (Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_ALJALAIN
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_AL_MAYSIR
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_Amroti) {
                    viewHolder.txtTranslation2.setText(Html.fromHtml(translation2[position]));
                } else {
                    viewHolder.txtTranslation2
                            .setText(translation2[position]);
                }
            } else {
                viewHolder.txtName2.setVisibility(View.GONE);
                viewHolder.txtTranslation2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.txtTranslation2.setVisibility(View.GONE);
            viewHolder.txtName2.setVisibility(View.GONE);
        }

        // The name labels remain only when both translation arrays are non-null and non-empty. For
        // example, a filled first translation with an empty second one shows no name labels at
        // all.
        if (translation != null && translation2 != null) {
            if ((translation.length == 0 || translation2.length == 0)) {
                viewHolder.txtName1.setVisibility(View.GONE);
                viewHolder.txtName2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.txtName1.setVisibility(View.GONE);
            viewHolder.txtName2.setVisibility(View.GONE);
        }

        // The colour is reset on every bind, so a recycled row doesn't keep the highlight from an
        // earlier verse.
        if (position == highlighted)
            viewHolder.txtVerse.setTextColor(Util.getContext().getResources()
                    .getColor(R.color.main_color_800));
        else
            viewHolder.txtVerse.setTextColor(Util.getContext().getResources().getColor(R.color.primary_text_default_material_light));

        return convertView;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setHighlighted(int highlighted) {
        this.highlighted = highlighted;
    }

    public int getHighlighted() {
        return this.highlighted;
    }

    public void setBookmarks(ArrayList<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    /**
     * Caches the row's child views in the row tag, so rebinding skips findViewById.
     */
    private static class ViewHolder {
        private TextView txtVerse;
        private TextView txtTranslation;
        private ImageView imgBookmark;
        private TextView txtTranslation2;
        private TextView txtName1;
        private TextView txtName2;
    }
}

/*
 * Static helpers that look up programs through ProgramManager, join id lists, attach per-language
 * TTS cues from assets to exercises, and map level and fraction values. Lookup and parsing
 * failures are caught and printed. The caller receives fewer items, null, or an unchanged list
 * instead of an exception.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.TTSEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.TTSExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExerciseHelper {

    /**
     * Case-sensitive comparison; a null type throws NullPointerException.
     */
    public static boolean isFreeType(String type) {
        return type.equals("free");
    }

    /**
     * @param programIds list of Program ID
     */
    public static ArrayList<ProgramEntity> getProgramsByIds(Context context, List<Integer> programIds) {
        // A null input gives an empty list. Any id whose lookup or copy throws is printed and
        // skipped, so the result can be shorter than the input but keeps the order of the ids that
        // succeeded.
        if (programIds == null) return new ArrayList<>();
        ArrayList<ProgramEntity> list = new ArrayList<>();
        for (int i = 0; i < programIds.size(); i++) {
            try {
                list.add(new ProgramEntity(ProgramManager.getInstance(context).getPrograms().get(programIds.get(i))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public static ProgramEntity getProgramById(Context context, Integer id) {
        try {
            // Any exception during lookup or copying turns into a null return, so callers must
            // check for null.
            return new ProgramEntity(ProgramManager.getInstance(context).getPrograms().get(id));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Joins ids with underscores, no leading or trailing separator: [3, 7, 12] gives "3_7_12", and
     * an empty list gives "".
     */
    public static String joinIds(List<Integer> ids) {
        StringBuilder stringBuilder = new StringBuilder();

        String prefix = "";
        for (int id : ids) {
            stringBuilder.append(prefix);
            prefix = "_";
            stringBuilder.append(id);
        }

        return stringBuilder.toString();
    }

    /**
     * Updates the given exercises in place and returns the same list. It reads
     * tts/<language>.json, so "en" reads tts/en.json, and indexes the entries by exercise id, with
     * later duplicates winning. Each exercise with a matching id then gets its cues merged through
     * setTtsDetail. The cast holds because Gson fills a List field with an ArrayList. A missing
     * asset or bad JSON is printed, and the list comes back as it was.
     */
    public static ArrayList<ExerciseEntity> attachTtsDetails(Context context, ArrayList<ExerciseEntity> list,
                                                             String language) {
        try {
            Gson gson = new Gson();
            Type type = new TtsExerciseListType().getType();
            String text = AssetUtils.readAssetFile(context, "tts/" + language + ".json");
            ArrayList<TTSExerciseEntity> ttsExercises = gson.fromJson(text, type);

            if (ttsExercises != null) {
                SparseArray<TTSExerciseEntity> ttsExercisesTemp = new SparseArray<>();

                for (TTSExerciseEntity entity : ttsExercises) {
                    ttsExercisesTemp.put(entity.getExerciseId(), entity);
                }

                // An exercise missing from the file gets no TTS details; the rest still get theirs.
                for (ExerciseEntity exercise : list) {
                    // A null exercise id throws here when unboxed. The outer catch then stops
                    // processing for every exercise after it.
                    TTSExerciseEntity ttsExercise = ttsExercisesTemp.get(exercise.getExerciseId());
                    if (ttsExercise != null) {
                        exercise.setTtsDetail((ArrayList<TTSEntity>) ttsExercise.getTTSEntity());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Treats the input as a count of eighths: 12 becomes 1.5f and 3 becomes 0.375f.
     */
    public static float convertEighthsToFloat(int eighths) {
        return 0.125f * eighths;
    }

    /**
     * Any level outside 1 to 3, including 0, falls back to "Beginner".
     */
    public static String getLevelName(int level) {
        switch (level) {
            case 1:
                return "Beginner";
            case 2:
                return "Intermediate";
            case 3:
                return "Advanced";
            default:
                return "Beginner";
        }
    }


}

/*
 * Builds, once per process, a holder for the start-app response stored in AppPrefs. It indexes the
 * response's programs by program id in a SparseArray and picks random sale-off banners from its
 * premium section. The first getInstance call reads the stored data; later calls return the same
 * object even with another Context, so data saved afterwards is not read again.
 */
package com.evvavo.asana.yogaposes.meditation.config;

import android.content.Context;
import android.util.SparseArray;

import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.startapp.StartAppResponse;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

import java.util.Random;

public class ProgramManager {

    private static ProgramManager instance;
    private SparseArray<ProgramEntity> programs;
    private StartAppResponse response;

    private ProgramManager(Context context) {
        this.response = AppPrefs.getDataTemp(context);

        this.programs = new SparseArray<>();

        // If two programs share an id, the later one replaces the earlier one in the array.
        for (ProgramEntity program : response.getProgramList()) {
            this.programs.put(program.getProgramId(), program);
        }
    }

    public static ProgramManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProgramManager(context);
        }
        return instance;
    }


    public SparseArray<ProgramEntity> getPrograms() {
        return this.programs;
    }

    public StartAppResponse getResponse() {
        return this.response;
    }

    public String getRandomSaleOffBanner() {
        if (response.getPremiumResponse().getSaleOffBanner().size() <= 0)
            return "";

        // nextInt(n) returns a value from 0 to n-1, so with 3 banners rand is 0, 1 or 2. The size
        // check above keeps nextInt from being called with 0, which would throw.
        int rand = new Random().nextInt(response.getPremiumResponse().getSaleOffBanner().size());

        return response.getPremiumResponse().getSaleOffBanner().get(rand);

    }
}

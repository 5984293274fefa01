package com.taltevo.android.core.app;

import java.util.ArrayList;
import java.util.List;

/** Knows the program's modules; TaltevoApplication starts them in the order given here. */
public final class ModuleManager {

    private ModuleManager() {
    }

    public static List<IModuleApplication> getModuleApplications() {
        // Each call builds a new list with new module objects; list order is start order.
        List<IModuleApplication> modules = new ArrayList<>();
        modules.add(new CoreModuleApplication());
        return modules;
    }
}

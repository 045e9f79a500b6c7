/*
 * Keeps a static registry that maps each component interface to implementation classes, keyed by
 * an integer id. Subclasses register through addRefers. getComponentImplClass looks up by
 * interface and id, falling back to the id-0 entry. The map is a single static HashMap shared by
 * every instance.
 */
package com.tencent.gaya.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseCompRefer implements ComponentRefer {

    /**
     * Each list is in registration order and holds at most one entry per id.
     */
    static final Map<Class<? extends Component>, List<ComponentEntry>> sCompImpls = new HashMap();

    public static final class ComponentEntry {

        int id;

        Class<? extends Component> implClass;

        public ComponentEntry(int id, Class<? extends Component> implClass) {
            this.id = id;
            this.implClass = implClass;
        }
    }

    // Returns the implementation registered for the given id, falling back to the one registered for id 0.
    public static <C extends Component> Class<C> getComponentImplClass(int id, Class<C> componentClass) {
        // A class that is not an interface gets null even if addRefers stored it, since addRefers
        // does not check.
        if (!componentClass.isInterface()) {
            return null;
        }
        List<ComponentEntry> list = sCompImpls.get(componentClass);
        if (list == null) {
            return null;
        }
        ComponentEntry defaultEntry = null;
        // With entries [(0,A),(3,B)], id 3 gives B and id 5 gives A. A list with no id 0 and no
        // match gives null. An exact match returns inside the loop, so it wins over an id-0 entry
        // found earlier.
        for (ComponentEntry entry : list) {
            int entryId = entry.id;
            if (entryId == 0) {
                defaultEntry = entry;
            }
            if (entryId == id) {
                return (Class<C>) (Class) entry.implClass;
            }
        }
        if (defaultEntry != null) {
            return (Class<C>) (Class) defaultEntry.implClass;
        }
        return null;
    }

    public static Set<Class<? extends Component>> getComponents() {
        // Returns the key view of the shared static map, not a copy.
        return sCompImpls.keySet();
    }

    public final void addRefers(Class<? extends Component> componentClass, int id, Class<? extends Component> implClass) {
        List<ComponentEntry> list = sCompImpls.get(componentClass);
        if (list == null) {
            list = new ArrayList<>();
            sCompImpls.put(componentClass, list);
        }
        // The first registration for an id wins. A later call with the same id is ignored and does
        // not replace it.
        boolean alreadyRegistered = false;
        for (ComponentEntry componentEntry : list) {
            if (componentEntry.id == id) {
                alreadyRegistered = true;
            }
        }
        if (!alreadyRegistered) {
            list.add(new ComponentEntry(id, implClass));
        }
    }
}

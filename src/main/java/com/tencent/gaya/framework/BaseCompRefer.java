package com.tencent.gaya.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseCompRefer implements ComponentRefer {

    /**
     * Registry shared by every refer instance. It is keyed by component interface and holds
     * id-to-implementation entries.
     */
    static final Map<Class<? extends Component>, List<ComponentEntry>> sCompImpls = new HashMap();

    public static final class ComponentEntry {

        int id;

        Class<? extends Component> implClass;

        public ComponentEntry(int i, Class<? extends Component> cls) {
            this.id = i;
            this.implClass = cls;
        }
    }

    // Returns the implementation registered for the given id, falling back to the one registered for id 0.
    public static <C extends Component> Class<C> getComponentImplClass(int i, Class<C> cls) {
        // Only interface keys are looked up. A class key returns null even when entries exist for
        // it.
        if (!cls.isInterface()) {
            return null;
        }
        List<ComponentEntry> list = (List) sCompImpls.get(cls);
        if (list == null) {
            return null;
        }
        ComponentEntry componentEntry2 = null;
        // The scan continues past an id 0 entry, so an exact id match wins wherever it appears.
        // Asking for id 0 returns the id 0 entry itself.
        for (ComponentEntry componentEntry3 : list) {
            int i2 = componentEntry3.id;
            if (i2 == 0) {
                componentEntry2 = componentEntry3;
            }
            if (i2 == i) {
                return (Class<C>) (Class) componentEntry3.implClass;
            }
        }
        if (componentEntry2 != null) {
            return (Class<C>) (Class) componentEntry2.implClass;
        }
        return null;
    }

    public static Set<Class<? extends Component>> getComponents() {
        // A live view of the registry keys that reflects later registrations.
        return sCompImpls.keySet();
    }

    /**
     * The first registration for an id wins. Later calls with the same id are ignored rather than
     * replacing the implementation.
     */
    public final void addRefers(Class<? extends Component> cls, int i, Class<? extends Component> cls2) {
        List<ComponentEntry> list = (List) sCompImpls.get(cls);
        if (list == null) {
            list = new ArrayList<>();
            sCompImpls.put(cls, list);
        }
        boolean z = false;
        for (ComponentEntry componentEntry : list) {
            if (componentEntry.id == i) {
                z = true;
            }
        }
        if (!z) {
            list.add(new ComponentEntry(i, cls2));
        }
    }
}

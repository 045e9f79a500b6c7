/*
 * Keeps the process-wide bookkeeping for SDK components: one cached CompInfo per component class,
 * lists of per-scope singleton instances, and the set of built-in components. instantiateInOrder
 * reads each component's @SDKComp dependencies into DependencyNode objects and merges them in a
 * DependencySorter. It then orders all the classes so that deeper dependencies come first, and
 * calls obtainComponent for each one in that order. obtainComponent resolves the implementation
 * class through BaseCompRefer, falls back to a proxy, and stores singletons either globally in
 * compInfoCache or per scope in scopedInstances. Depth values live on the shared cached CompInfo
 * objects, so every sorting run reads and changes the same state.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.foundation.api.comps.tools.SDKCache;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.BaseCompRefer;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.exception.IllegalDependentException;
import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRegistry {

    /**
     * Holds one component plus the flattened list of components it depends on. Both info and each
     * dependency entry are the shared cached CompInfo objects, so raising a dependency's depth
     * here changes it for every node that refers to the same class.
     */
    public static final class DependencyNode {

        final CompInfo info;

        /**
         * Null until addDependencies first runs with a non-null list. Entries are compared by
         * component class.
         */
        List<CompInfo> dependencies;

        public DependencyNode(Class<? extends Component> component) {
            this.info = ComponentRegistry.getCompInfo(component);
        }


        /**
         * When tar is the same component, or one this node already depends on, tar's dependencies
         * are merged into this node's list and true is returned; tar itself is not kept as a
         * separate node. Otherwise nothing changes and false is returned. If the merge would make
         * this component depend on itself, for example A depends on B and B declares A,
         * addDependencies throws and the exception is rethrown naming both classes.
         */
        public boolean linkIfNoCycle(final DependencyNode tar) {
            if (tar == null) return false;
            if ((info == tar.info || (this.dependencies != null && this.dependencies.contains(tar.info)))) {
                try {
                    addDependencies(Streams.map(tar.dependencies, new Streams.ListFilter<CompInfo, Class<? extends Component>>() {
                        @Override
                        public Class<? extends Component> each(CompInfo comp) {
                            return comp.compClass;
                        }
                    }));
                    return true;
                } catch (IllegalDependentException e) {
                    throw new IllegalDependentException(info.compClass + "和" + tar.info.compClass + "]组件相互依赖");
                }
            }
            return false;
        }


        /**
         * Only a direct self-reference is detected here, meaning the component appears in the list
         * it is given. Longer chains pass this particular check.
         */
        private static void checkCircularDependency(Class<? extends Component> component, List<Class<? extends Component>> dependencies) {
            if (dependencies == null) {
                return;
            }

            for (Class dependency : dependencies
            ) {
                if (component == dependency) {
                    throw new IllegalDependentException("依赖组件[" + dependency + "]相互引用! ");
                }
            }

        }

        /**
         * Adds each class's cached CompInfo once and makes sure it sits at least one level deeper
         * than this node. For example, a node at depth 0 adding B at depth 0 sets B to 1, while a
         * built-in at 1000 is left unchanged. Classes already present are skipped by CompInfo
         * equality, so their depth is not touched again. The self-check runs first, so a bad list
         * throws before anything is added.
         */
        @SuppressWarnings("Duplicates")
        public void addDependencies(List<Class<? extends Component>> dependencies) {
            if (dependencies == null) return;

            checkCircularDependency(this.info.compClass, dependencies);

            if (this.dependencies == null) {
                this.dependencies = new ArrayList<>();
            }
            CompInfo dependency;
            for (Class<? extends Component> comp : dependencies
            ) {
                dependency = getCompInfo(comp);
                if (!this.dependencies.contains(dependency)) {
                    this.dependencies.add(dependency);
                    if (dependency.depth <= info.depth) {
                        dependency.depth = info.depth + 1;
                    }
                }
            }
        }
    }

    /**
     * Collects DependencyNodes as roots. A new node is folded into every existing node that
     * already depends on it or is the same component, and it becomes a root of its own only when
     * none does.
     */
    public static final class DependencySorter {

        List<DependencyNode> nodes;

        public void addNode(DependencyNode node) {

            if (nodes == null) {
                nodes = new ArrayList<>();
            }

            if (nodes.isEmpty()) {
                nodes.add(node);
                return;
            }

            // Every saved node is tried, so a node depended on by several roots is merged into
            // each of them. A dependent added after its dependency does not merge, because only
            // the saved node's own list is checked, so both stay as roots.
            boolean noRelation = true;

            for (DependencyNode savedNode : nodes) {

                if (savedNode.linkIfNoCycle(node)) {
                    noRelation = false;
                }
            }

            if (noRelation) {
                nodes.add(node);
            }
        }


        /**
         * Reverses the natural order so the deeper entry sorts first: depth 0 against depth 1
         * returns 1, which places the depth-1 entry ahead.
         */
        private static int compareByDepth(CompInfo i1, CompInfo i2) {
            return i2.depth - i1.depth;
        }

        /**
         * Returns every component the sorter has seen, roots and dependencies alike, as classes in
         * descending depth. For a root A with dependency B, B has depth 1 and A has depth 0,
         * giving [B, A], and built-ins at 1000 come before both. Entries of equal depth keep the
         * HashSet's iteration order, which is not defined.
         */
        @SuppressWarnings("Duplicates")
        public List<Class<? extends Component>> topologicalOrder() {
            if (nodes == null || nodes.isEmpty()) {
                return Collections.emptyList();
            }
            // The set removes classes that appear under several roots, relying on CompInfo
            // equality by class.
            Set<CompInfo> cSet = new HashSet<>();
            for (DependencyNode node : nodes
            ) {
                cSet.addAll(node.dependencies);
                cSet.add(node.info);
            }
            // Depths are pushed again here because merges in addNode may have raised a node's
            // depth after its dependencies were added. Passes repeat until nothing changes; a chain
            // of n components settles within n passes.
            boolean changed = true;
            for (int pass = 0; changed && pass < cSet.size(); pass++) {
                changed = false;
                for (DependencyNode node : nodes) {
                    for (CompInfo dep : node.dependencies) {
                        if (dep.depth <= node.info.depth) {
                            dep.depth = node.info.depth + 1;
                            changed = true;
                        }
                    }
                }
            }

            List<CompInfo> dependencies = new ArrayList<>(cSet);

            Collections.sort(dependencies, new Comparator<CompInfo>() {
                @Override
                public int compare(CompInfo o1, CompInfo o2) {
                    return compareByDepth(o1, o2);
                }
            });

            return Streams.map(dependencies, new Streams.ListFilter<CompInfo, Class<? extends Component>>() {
                @Override
                public Class<? extends Component> each(CompInfo compInfo) {
                    return compInfo.compClass;
                }
            });
        }

    }

    /**
     * A per-class record used two ways: as the shared cache entry that carries the sort depth, and
     * as a holder of a created instance together with its scope. Equality and hash depend only on
     * compClass, so records for the same class from either use match each other in contains
     * checks, sets and map lookups.
     */
    public static final class CompInfo {

        /**
         * A higher depth means the component is instantiated earlier. Ordinary components start at
         * 0 and built-ins at 1000.
         */
        int depth = 0;
        int scopeId;
        public final Class<? extends Component> compClass;
        public Component instance;

        private CompInfo(Class<? extends Component> component) {
            this.compClass = component;
        }

        // Built-in components start at a high depth so they are ordered first.
        private CompInfo(Class<? extends Component> component, byte marker) {
            this.compClass = component;
            this.depth = 1000;
        }

        /**
         * The marker argument is never read; its type only selects the constructor. A char gives
         * depth 0, and a short gives the built-in depth of 1000.
         */
        public CompInfo(Class component, char marker) {
            this(component);
        }

        public CompInfo(Class component, short marker) {
            this(component, (byte) 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || CompInfo.class != obj.getClass())
                return false;
            CompInfo other = (CompInfo) obj;
            if (this.compClass != null) {
                return this.compClass.equals(other.compClass);
            } else {
                return other.compClass == null;
            }
        }

        @Override
        public int hashCode() {
            return this.compClass != null ? this.compClass.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "CompInfo{" +
                    "comp=" + compClass +
                    '}';
        }
    }


    /**
     * Returns the single CompInfo for a class, creating it on first request; built-in classes get
     * depth 1000. Entries made here have no instance and scopeId 0. For a global singleton,
     * obtainComponent later replaces this entry with one that holds the instance and has depth 0.
     */
    public static CompInfo getCompInfo(Class<? extends Component> comp) {
        CompInfo ci = compInfoCache.get(comp);
        if (ci == null) {
            ci = Streams.contains(Streams.asList(builtInComps), comp) ? new CompInfo(comp, (short) 0) : new CompInfo(comp);
            compInfoCache.put(comp, ci);
        }
        return ci;
    }

    /**
     * Built-ins are ordered first by their depth, and loadComponentRefers also scans them for
     * refer classes.
     */
    static final Class<? extends Component>[] builtInComps = new Class[]{
            SDKFunc.class,
            SDKLog.class,
            SDKFileFinder.class,
            SDKCache.class,
            SDKCloudControl.class,
            SDKInfo.class,
            SDKNetwork.class,
            SDKProtocol.class,
            SDKJobs.class,
            SDKCrashMonitor.class,
            SDKReport.class,
    };


    /**
     * Shared by getCompInfo, which uses it for sort depths, and obtainComponent, which uses it for
     * global singleton instances. It is keyed by the component interface class.
     */
    static final Map<Class<? extends Component>, CompInfo> compInfoCache = new HashMap<>();

    /**
     * Maps a scope id to the singleton records created within that scope.
     */
    static final Map<Integer, List<CompInfo>> scopedInstances = new HashMap<>();

    private List<ComponentRefer> loadComponentRefers() {
        List<ComponentRefer> list = new ArrayList<>();

        for (Class<? extends Component> comp
        :
                builtInComps) {
            SDKComp ann = comp.getAnnotation(SDKComp.class);
            if (ann == null) {
                throw new IllegalDependentException("组件必须添加@SDKComp注解声明：" + comp);
            }
            String module = ann.module();
            String prefix = ann.referClsPrefix();
            String clsName;
            if (!TextUtils.isEmpty(module)) {
                if (TextUtils.isEmpty(prefix)) {
                    clsName = "com.tencent.gaya." + BUILTIN_REFER_CLS_NAME + module;
                } else {
                    clsName = "com.tencent.gaya." + ann.referClsPrefix() + "." + "CompRefer_" + module;
                }
                Class refer = ReflectTool.findClass(clsName, ComponentRegistry.class.getClassLoader());
                if (refer != null) {
                    ComponentRefer compRefer = (ComponentRefer) ReflectTool.newInstance(refer);
                    if (compRefer != null) {
                        list.add(compRefer);
                    }
                }
            }
        }

        return list;
    }


    /**
     * Singletons are looked up first, either globally by class or in the scope's list. A cached
     * entry with no instance, such as one made by getCompInfo, counts as a miss. A new instance
     * comes from the implementation class that BaseCompRefer resolves for the scope, or from a
     * proxy of the interface when that yields null. Non-singletons are created on every call and
     * never recorded.
     */
    public static <C extends Component> C obtainComponent(final int scopeId, Class<C> component) {
        SDKComp sdkComp = component.getAnnotation(SDKComp.class);
        if (sdkComp != null) {
            C instance = null;

            boolean isGlobal = sdkComp.global();
            boolean isSingleInScope = sdkComp.singleton();

            Class<C> comp = BaseCompRefer.getComponentImplClass(scopeId, component);

            if (isSingleInScope) {
                final CompInfo ci;
                if (isGlobal) {
                    ci = compInfoCache.get(component);
                } else {
                    List<CompInfo> compList = scopedInstances.get(scopeId);
                    ci = compList == null ? null : Streams.singleWhere(compList, new Streams.FindFilter<CompInfo>() {
                        @Override
                        public boolean find(CompInfo found) {
                            return found.scopeId == scopeId && found.compClass == component;
                        }
                    });
                }
                if (ci != null) {
                    instance = (C) ci.instance;
                }
            }
            if (instance == null) {
                if (comp != null) {
                    instance = ReflectTool.newInstance(comp);
                }
                if (instance == null) {
                    instance = ReflectTool.newProxyInstance(component);
                }

                if (isSingleInScope) {
                    CompInfo ci = new CompInfo(component);
                    ci.scopeId = scopeId;
                    ci.instance = instance;

                    if (isGlobal) {
                        // This check runs after creation, so a stateful global singleton is built,
                        // then rejected with an exception, and never cached.
                        if (StatefullComponent.class.isAssignableFrom(instance.getClass())) {
                            throw new IllegalDependentException("全局单例组件["
                                    + component + "]必须是继承StatelessComponent类");
                        }
                        compInfoCache.put(component, ci);
                    } else {
                        // The list for a scope is created lazily the first time that scope stores
                        // a singleton.
                        List<CompInfo> compList = scopedInstances.get(scopeId);
                        if (compList == null) {
                            compList = new ArrayList<>();
                            scopedInstances.put(scopeId, compList);
                        }
                        compList.add(ci);
                    }
                }
            }
            return instance;

        } else {
            throw new IllegalDependentException("组件必须添加@SDKComp注解声明：" + component);
        }
    }

    /**
     * Returns true only when a cached entry exists and records a different scope. For a global
     * singleton, that is the scope of the call that created it; entries made only by getCompInfo
     * carry scope 0.
     */
    public static <C extends Component> boolean hasOtherScope(final int scopeId, Class<C> component) {
        CompInfo ci = compInfoCache.get(component);
        return ci != null && ci.scopeId != scopeId;
    }


    private static final String BUILTIN_REFER_CLS_NAME = "CompRefer_";

    /**
     * Built-in refers come first, then extraRefers in their given order. Only refers that extend
     * BaseCompRefer are installed; any others are ignored.
     */
    public void installComponentRefers(List<ComponentRefer> extraRefers) {
        List<ComponentRefer> refers = loadComponentRefers();
        if (extraRefers != null) {
            refers.addAll(extraRefers);
        }
        for (ComponentRefer refer
                : refers) {
            if (refer instanceof BaseCompRefer) {
                ((BaseCompRefer) refer).installRefers();
            }
        }
    }


    public static List<CompInfo> instantiateInOrder(int scopeId, Set<Class<? extends Component>> components) {
        List<CompInfo> result = new ArrayList<>();

        DependencySorter sorter = new DependencySorter();

        for (Class<? extends Component> comp : components) {
            DependencyNode node = new DependencyNode(comp);

            SDKComp sdkComp = comp.getAnnotation(SDKComp.class);
            if (sdkComp != null) {
                Class<? extends Component>[] annotation_dependencies = sdkComp.dependencies();

                // The HashSet drops repeated dependency classes but loses their declared order, so
                // ordering comes only from depth.
                HashSet<Class<? extends Component>> dependencies = new HashSet<>(Streams.asList(annotation_dependencies));

                List<Class<? extends Component>> dependencies_list = new ArrayList<>(Collections.unmodifiableCollection(dependencies));

                node.addDependencies(dependencies_list);
            } else {
                throw new IllegalDependentException("组件必须添加@SDKComp注解声明：" + comp);
            }

            sorter.addNode(node);
        }

        List<Class<? extends Component>> declaration_ordered_list = sorter.topologicalOrder();

        for (Class<? extends Component> component : declaration_ordered_list) {

            // For singletons this returns the existing instance, so repeated calls within the same
            // scope reuse it.
            Component instance = obtainComponent(scopeId, component);
            if (instance != null) {
                CompInfo compInfo = new CompInfo(component);
                compInfo.scopeId = scopeId;
                compInfo.instance = instance;
                result.add(compInfo);
            }
        }


        return result;
    }

}

/*
 * Orders initializers so each comes after the ones it depends on. Each task becomes a graph node
 * identified by its list index, and the graph's topological sort gives the order of indexes.
 */
package com.melvono.ultrastarter.util

import com.melvono.ultrastarter.graph.DAGraph
import com.melvono.ultrastarter.task.Initializer
import kotlin.jvm.JvmStatic

internal object TaskSortUtil {
    @JvmStatic
    fun sortByDependencies(taskList: List<Initializer<*>>?): List<Initializer<*>>? {
        if (taskList.isNullOrEmpty()) return null
        val initializerList: MutableList<Class<*>> = ArrayList(taskList.size)
        for (task in taskList) {
            initializerList.add(task.javaClass)
        }
        val dag = DAGraph(taskList.size)
        for ((index, task) in taskList.withIndex()) {
            val dependencies = task.dependencies()
            dependencies?.forEach {
                // Dependencies match by exact class at its first position; a class not in the list
                // adds no edge. For [A, B] with B depending on A.class, the edge is 0→1.
                val i = initializerList.indexOf(it)
                if (i == -1) return@forEach
                dag.addEdge(i, index)
            }
        }
        val sortedIndexes = dag.topologicalSort()
        val sortedList: MutableList<Initializer<*>> = ArrayList()
        sortedIndexes.forEach {
            // Each sorted index is mapped back to its task.
            sortedList.add(taskList[it.toInt()])
        }
        return sortedList
    }
}

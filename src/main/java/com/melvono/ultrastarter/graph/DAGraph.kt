package com.melvono.ultrastarter.graph

import java.util.ArrayDeque

/**
 * Directed graph of vertexCount vertices; topologicalSort lists every vertex after all vertices
 * with an edge to it.
 */
class DAGraph(private val vertexCount: Int) {
    private val adjacency: Array<MutableList<Int>> = Array(vertexCount) { ArrayList<Int>() }

    fun addEdge(from: Int, to: Int) {
        adjacency[from].add(to)
    }

    fun topologicalSort(): List<Int> {
        val inDegree = IntArray(vertexCount)
        for (edges in adjacency) {
            for (to in edges) inDegree[to]++
        }
        val queue = ArrayDeque<Int>()
        for (i in 0 until vertexCount) {
            if (inDegree[i] == 0) queue.add(i)
        }
        val sorted = ArrayList<Int>(vertexCount)
        while (queue.isNotEmpty()) {
            val v = queue.poll()
            sorted.add(v)
            for (to in adjacency[v]) {
                if (--inDegree[to] == 0) queue.add(to)
            }
        }
        if (sorted.size != vertexCount) {
            throw IllegalStateException("start-up tasks depend on each other in a cycle")
        }
        return sorted
    }
}

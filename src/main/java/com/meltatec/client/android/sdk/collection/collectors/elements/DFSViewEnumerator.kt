/*
 * Flattens a view tree into a list using an explicit stack instead of recursion, starting with the
 * parent itself.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.Stack

class DFSViewEnumerator {

    fun getAllChildren(parent: View): List<View> {
        val results = ArrayList<View>()

        val stack = Stack<View>()
        stack.push(parent)

        while (!stack.isEmpty()) {
            val currentNode = stack.pop()
            results.add(currentNode)

            if (currentNode is ViewGroup) {
                for (i in 0 until currentNode.childCount) {
                    if (currentNode.getChildAt(i) != null) {
                        // Children are pushed in index order, so later siblings are visited first:
                        // children A, B yield parent, B, A.
                        stack.push(currentNode.getChildAt(i))
                    }
                }
            }
        }

        return results
    }
}

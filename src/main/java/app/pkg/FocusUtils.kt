/*
 * Gathers static helpers exposed to Java through a companion object, plus a Gson object
 * constructor that yields empty insertion-ordered maps. The focus helpers work as a pair:
 * invalidateAncestors climbs from a focus target through the modifier chains of its layout node
 * and ancestors. For every focus event node it meets, it asks findFocusState, which searches that
 * node and then its descendants for a target state to report. isInstantApp keeps the last
 * application context and its answer in two shared companion fields, so repeated calls with the
 * same context skip the package manager. The remaining helpers resolve a response charset and
 * media type, flatten request model values and wrap an integer in an e_2.
 */
package app.pkg

import android.content.Context
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import com.google.gson.internal.ObjectConstructor
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import r0.e_2
import requests.db.ExtendedRequestModel
import requests.db.RequestModel

class FocusUtils : ObjectConstructor<MutableMap<*, *>> {

    /**
     * Returns a new empty LinkedHashMap on every call, so no two filled maps share storage and
     * each keeps entries in insertion order.
     */
    override fun construct(): MutableMap<*, *> {
        return LinkedHashMap<Any, Any>()
    }

    companion object {
        /**
         * Application context that the cached answer belongs to. isInstantApp compares it by
         * identity and replaces it whenever a different context is seen.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Cached result of the last query. Null means there is no usable answer, which forces
         * isInstantApp to ask the package manager again.
         */
        @JvmField
        var instantAppCache: Boolean? = null

        /**
         * Builds a new e_2 from i on every call; no instance is reused.
         */
        @JvmStatic
        fun createSlot(i: Int): e_2 {
            return e_2(i)
        }

        // Picks the charset of the content type, falling back to UTF-8 and appending it to the type
        @JvmStatic
        fun parseMediaBody(contentType: MediaType?): Pair<Charset, MediaType?> {
            // UTF-8 is returned whenever contentType is null or declares no charset; only a
            // declared charset replaces it.
            var charset: Charset = Charsets.UTF_8
            var mediaType = contentType
            // A null contentType yields the pair (UTF-8, null).
            if (contentType != null) {
                val resolved: Charset? = contentType.charset(null)
                if (resolved == null) {
                    // Without a charset parameter, the type is rebuilt with one, so text/plain
                    // becomes text/plain; charset=utf-8 and matches the returned charset.
                    val withCharset = "$contentType; charset=utf-8"
                    // If the rebuilt string fails to parse, the media type becomes null while the
                    // charset stays UTF-8.
                    mediaType = try {
                        withCharset.toMediaType()
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    // A declared charset is kept and the original media type is returned
                    // untouched.
                    charset = resolved
                }
            }
            return Pair(charset, mediaType)
        }

        /**
         * An ExtendedRequestModel contributes all its values in array order. Any other model
         * contributes exactly one element, its value, which may be null.
         */
        @JvmStatic
        fun flattenValues(model: RequestModel): ArrayList<Any?> {
            val list: ArrayList<Any?> = ArrayList<Any?>()
            if (model is ExtendedRequestModel) {
                list.addAll(model.values.asList())
            } else {
                list.add(model.value)
            }
            return list
        }

        /**
         * Searches in two phases: first the event node's own node and its delegates, then the
         * descendants in its modifier chain and child layout nodes. Only nodes whose kindSet has
         * the 1024 bit are examined. The first FocusTargetNode whose state has ordinal 0, 1 or 2
         * is returned, and Inactive is returned when none qualifies.
         */
        @JvmStatic
        fun findFocusState(focusEventNode: FocusEventModifierNode): FocusStateImpl {
            var node: Modifier.Node? = focusEventNode.node
            var stack: MutableVector<Modifier.Node>? = null
            // Phase one walks the delegate tree of the node itself. stack holds pending nodes and
            // stays null until some node has two or more matching delegates.
            while (node != null) {
                if (node is FocusTargetNode) {
                    val state = node.focusState
                    val ordinal = state.ordinal
                    // Any other ordinal is not reported, and the search moves on to the next
                    // pending node.
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                        return state
                    }
                } else if ((node.kindSet and 1024) != 0 && node is DelegatingNode) {
                    // runs counts delegates that carry the 1024 bit. A single match simply
                    // replaces node, with no allocation. With more matches, the current node and
                    // every further match are pushed. Example: for delegates A, B, C where A and C
                    // match, node becomes A, then A and C are pushed, giving [A, C], which pops C
                    // first and then A.
                    var runs = 0
                    var child: Modifier.Node? = node.delegate
                    while (child != null) {
                        if ((child.kindSet and 1024) != 0) {
                            runs++
                            if (runs == 1) {
                                node = child
                            } else {
                                if (stack == null) {
                                    stack = MutableVector<Modifier.Node>(16)
                                }
                                if (node != null) {
                                    stack.add(node)
                                    node = null
                                }
                                stack.add(child)
                            }
                        }
                        child = child.child
                    }
                    // A single matching delegate is examined next directly; otherwise the next
                    // node comes from the stack.
                    if (runs == 1) {
                        continue
                    }
                }
                node = stack.pop()
            }
            // Phase two reads the child chain and the child layout nodes, so it requires an
            // attached node.
            if (!focusEventNode.node.isAttached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            // branches is a depth-first work list. It starts with the next node in the chain, or
            // with the child layout nodes when this node ends its own chain.
            val branches: MutableVector<Modifier.Node> = MutableVector<Modifier.Node>(16)
            val firstChild = focusEventNode.node.child
            if (firstChild == null) {
                branches.addLayoutNodeChildren(focusEventNode.node)
            } else {
                branches.add(firstChild)
            }
            while (branches.isNotEmpty()) {
                // Taking from the end makes the list a stack, so the most recently queued branch
                // is searched first.
                val branch: Modifier.Node = branches.removeAt(branches.size - 1)
                // An aggregateChildKindSet without the 1024 bit means no node from here to the
                // chain's end carries it. The chain is then skipped and only its child layout
                // nodes are queued.
                if ((branch.aggregateChildKindSet and 1024) == 0) {
                    branches.addLayoutNodeChildren(branch)
                    continue
                }
                // Walks down the chain to the first node with the 1024 bit and searches its
                // delegate tree as in phase one. The loop then breaks, so later nodes of this
                // chain and its child layout nodes are not visited.
                var current: Modifier.Node? = branch
                while (current != null) {
                    if ((current.kindSet and 1024) != 0) {
                        var nested: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                val state = current.focusState
                                val ordinal = state.ordinal
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return state
                                }
                            } else if ((current.kindSet and 1024) != 0 && current is DelegatingNode) {
                                var runs = 0
                                var child: Modifier.Node? = current.delegate
                                while (child != null) {
                                    if ((child.kindSet and 1024) != 0) {
                                        runs++
                                        if (runs == 1) {
                                            current = child
                                        } else {
                                            if (nested == null) {
                                                nested = MutableVector<Modifier.Node>(16)
                                            }
                                            if (current != null) {
                                                nested.add(current)
                                                current = null
                                            }
                                            nested.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                if (runs == 1) {
                                    continue
                                }
                            }
                            current = nested.pop()
                        }
                        break
                    }
                    current = current.child
                }
            }
            // Reached when no examined target had ordinal 0, 1 or 2, including when no target
            // exists at all.
            return FocusStateImpl.Inactive
        }

        /**
         * The method is synchronized so that reading and updating the two cached fields happen
         * together for concurrent callers. The cache is reused only when both fields are set and
         * the application context is the same instance as before. Any other case queries the
         * package manager and stores the new pair.
         */
        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            var z: Boolean
            val applicationContext = context.applicationContext
            if (appContext != null && instantAppCache != null && appContext === applicationContext) {
                z = instantAppCache as Boolean
            } else {
                // The old answer is cleared before querying. If the query throws, the next call
                // therefore queries again instead of returning a value recorded for another
                // context.
                instantAppCache = null
                z = applicationContext.packageManager.isInstantApp()
                instantAppCache = z
                appContext = applicationContext
            }
            return z
        }

        // Sends the current focus state to every focus event node above the target, up to the next focus target
        @JvmStatic
        fun invalidateAncestors(node: FocusTargetNode) {
            val selfNode = node.node
            if (!selfNode.isAttached) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            // layoutNode and current advance together: current walks one chain through parent
            // links, and when that chain runs out, layoutNode moves up a level.
            var layoutNode: LayoutNode? = node.requireLayoutNode()
            var current: Modifier.Node? = selfNode
            while (layoutNode != null) {
                // 5120 is 1024 plus 4096. A layout node whose head aggregate lacks both bits has
                // no relevant node in its chain and is skipped without walking it.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 5120) != 0) {
                    while (current != null) {
                        val kindSet = current.kindSet
                        if ((kindSet and 5120) != 0) {
                            // Only the target is exempt from this stop, and the check comes before
                            // notification, so a node above the target that carries both bits ends
                            // the walk without being notified.
                            if (current !== selfNode && (kindSet and 1024) != 0) {
                                return
                            }
                            if ((kindSet and 4096) != 0) {
                                var eventNode: Modifier.Node? = current
                                var stack: MutableVector<Modifier.Node>? = null
                                // This uses the same delegate expansion as findFocusState, keyed
                                // on the 4096 bit: one matching delegate replaces eventNode, and
                                // several are stacked.
                                while (eventNode != null) {
                                    if (eventNode is FocusEventModifierNode) {
                                        // The state is computed separately for each event node,
                                        // since findFocusState searches from that node downward.
                                        eventNode.onFocusEvent(findFocusState(eventNode))
                                    } else if ((eventNode.kindSet and 4096) != 0 && eventNode is DelegatingNode) {
                                        var runs = 0
                                        var child: Modifier.Node? = eventNode.delegate
                                        while (child != null) {
                                            if ((child.kindSet and 4096) != 0) {
                                                runs++
                                                if (runs == 1) {
                                                    eventNode = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector<Modifier.Node>(16)
                                                    }
                                                    if (eventNode != null) {
                                                        stack.add(eventNode)
                                                        eventNode = null
                                                    }
                                                    stack.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        if (runs == 1) {
                                            continue
                                        }
                                    }
                                    eventNode = stack.pop()
                                }
                            }
                        }
                        current = current.parent
                    }
                }
                layoutNode = layoutNode.parent
                // Moving to the parent layout node resumes at its tail, so that chain is walked
                // from last node to first.
                current = layoutNode?.nodes?.tail
            }
        }
    }
}

/*
 * Declares a query surface over a graph of elements, values, vertices, slots and wrappers. It
 * groups classification predicates, lookups of infos, views and bounds, indexed slot access, and
 * calls that merge or resolve values into vertices. Only declarations appear here, so every
 * behavior comes from an implementation.
 */
package app.camera.graph;

import graphcheck.VertexCheck;
import graphcheck.WrapperCheck;
import graphnames.QualifiedName;
import graphparams.EdgeParameter;
import graphtypes.MergedValue;
import graphtypes.NamedElement;
import graphtypes.ResolvedVertex;
import graphtypes.ValueBounds;
import graphtypes.ValueInfo;
import graphtypes.ValueView;
import graphtypes.VertexInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Extending EdgeOrdering means every implementation must also answer isOrdered for pairs of
 * vertices.
 */
public interface SurfaceGraph extends EdgeOrdering {
    EdgeParameter edgeParameterOf(SurfaceEdgeNode edge);

    boolean isLeafElement(GraphElement element);

    Collection<GraphValue> valuesOf(GraphElement element);

    GraphValue normalizeValue(GraphValue value);

    /**
     * Bounded inputs resolve in three ways: resolveBounded takes a single BoundedValue, while
     * resolveLower and resolveUpper both take a BoundedPair.
     */
    ResolvedVertex resolveBounded(BoundedValue value);

    MergedValue mergeValue(GraphValue value);

    int slotCountOf(GraphValue value);

    VertexInfo vertexInfoOf(GraphVertex vertex);

    NamedElement elementNamed(QualifiedName name);

    SlotKind elementSlotKind(ElementSlot slot);

    ResolvedVertex lowerVertex(GraphValue value);

    /**
     * Four accessors take an int index: slotAt by list, valueSlotAt by value, vertexSlotAt by
     * vertex and elementSlotAt by element.
     */
    VertexSlot slotAt(VertexList list, int index);

    ResolvedVertex withFlag(GraphVertex vertex, boolean flag);

    ValueView valueView(GraphValue value);

    boolean isMarkedVertex(GraphVertex vertex);

    /**
     * mergeValues takes a raw ArrayList, so the compiler checks no element type; the other merge
     * methods each take a single value, slot or wrapper.
     */
    MergedValue mergeValues(ArrayList values);

    boolean isEmptyValue(GraphValue value);

    int slotCount(GraphElement element);

    boolean isAnyElement(GraphElement element);

    boolean isStoredVertex(GraphVertex vertex);

    boolean isBoundElement(GraphElement element);

    VertexSlot valueSlotAt(GraphValue value, int index);

    int listSize(VertexList list);

    MergedValue mergeSlot(VertexSlot slot);

    boolean isOpenWrapper(VertexWrapper wrapper);

    ValueInfo valueInfoOf(GraphValue value);

    boolean isCommonElement(GraphElement element);

    boolean isPrimaryVertex(GraphVertex vertex);

    boolean isSharedElement(GraphElement element);

    MergedValue mergeWrapper(VertexWrapper wrapper);

    ValueView vertexView(GraphVertex vertex);

    WrapperCheck wrapperCheck(VertexWrapper wrapper);

    boolean slotAcceptsElement(ElementSlot slot, GraphElement element);

    ValueBounds valueBounds(GraphValue value);

    boolean isFreeSlot(VertexSlot slot);

    boolean isNullableValue(GraphValue value);

    ResolvedVertex resolveLower(BoundedPair pair);

    VertexWrapper wrapVertex(GraphVertex vertex);

    boolean isErrorValue(GraphValue value);

    ElementSlot elementSlotAt(GraphElement element, int index);

    boolean sameElement(GraphElement first, GraphElement second);

    ResolvedVertex resolveUpper(BoundedPair pair);

    Collection<GraphValue> vertexValues(GraphVertex vertex);

    SlotKind slotKind(VertexSlot slot);

    VertexCheck vertexCheck(GraphVertex vertex);

    boolean isFlexibleValue(GraphValue value);

    boolean isSealedElement(GraphElement element);

    boolean isSingleVertex(GraphVertex vertex);

    VertexSlot vertexSlotAt(GraphVertex vertex, int index);

    boolean isStubVertex(GraphVertex vertex);

    boolean isClassVertex(GraphVertex vertex);

    boolean isStrictVertex(GraphVertex vertex);

    boolean isNullableVertex(GraphVertex vertex);

    WrapperKind wrapperKind(VertexWrapper wrapper);

    ResolvedVertex upperVertex(GraphValue value);

    boolean isFinalElement(GraphElement element);

    ResolvedVertex asVertex(GraphValue value);

    GraphVertex originalVertex(GraphVertex vertex);

    VertexList slotsOf(GraphVertex vertex);

    ResolvedVertex resolveVertex(GraphVertex vertex);

    /**
     * attach is the only method here that returns nothing; every other member returns an answer or
     * a built result.
     */
    void attach(GraphVertex vertex, GraphElement element);

    boolean isClosedWrapper(VertexWrapper wrapper);
}

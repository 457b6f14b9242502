/*
 * Sorted map backed by a red-black tree of TreeNode values, with one comparator ordering every
 * lookup, insert and removal. The root field is final, so subMap and without each return a new map
 * around the new root instead of changing this one. Lookups walk down from the root through
 * findNode.
 */
package tree;

import java.util.Comparator;
import java.util.Iterator;

import keys.EntryKey;

public final class SortedTreeMap extends AbstractImmutableMap {
    public final TreeNode root;
    public final Comparator comparator;

    public SortedTreeMap(TreeNode root, Comparator comparator) {
        this.root = root;
        this.comparator = comparator;
    }


    @Override
    public int size() {
        return root.size();
    }

    @Override
    public AbstractImmutableMap subMap(Object key, Object value) {
        TreeNode newRoot = root.insert(key, value, comparator);
        // the root is always black
        newRoot = ((RedBlackNode) newRoot).rebuild(2, null, null);
        return new SortedTreeMap(newRoot, comparator);
    }

    @Override
    public boolean isEmpty() {
        return root.isEmpty();
    }

    @Override
    public Object firstKey() {
        return root.min().getKey();
    }

    @Override
    public Object get(EntryKey key) {
        // Null comes back both for an absent key and for a key whose value is null; containsKey
        // tells the two apart.
        TreeNode n = findNode(key);
        return n != null ? n.getValue() : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return findNode(key) != null;
    }

    @Override
    public Object lastKey() {
        return root.max().getKey();
    }

    @Override
    public AbstractImmutableMap without(Object key) {
        // An absent key returns this same map, so remove runs only for keys that are in the tree.
        if (!containsKey(key)) return this;
        TreeNode newRoot = root.remove(key, comparator);
        // The new root is recolored black, as after an insert.
        newRoot = newRoot.withColor(2, null, null);
        return new SortedTreeMap(newRoot, comparator);
    }

    @Override
    public Iterator iterator() {
        // This is the same iterator that tailIterator builds, but with a null start key.
        return new NodeIterator(root, null, comparator);
    }

    @Override
    public Iterator tailIterator(Object key) {
        return new NodeIterator(root, key, comparator);
    }

    @Override
    public Comparator comparator() {
        return comparator;
    }

    /**
     * Works as a plain binary-search descent. With root 5 and right child 8, key 8 compares
     * greater at 5, moves right and returns node 8. Reaching an empty node returns null.
     */
    public TreeNode findNode(Object key) {
        TreeNode curr = root;
        while (!curr.isEmpty()) {
            int comparisonResult = comparator.compare(key, curr.getKey());
            if (comparisonResult < 0) {
                curr = curr.getLeft();
            } else if (comparisonResult > 0)
                curr = curr.getRight();
            else
                return curr;
        }
        return null;
    }
}

package tree;

import java.util.Comparator;

// Immutable node of a left-leaning red-black tree. Color 1 is red, color 2 is black.
public abstract class RedBlackNode implements TreeNode {
    /**
     * Children are never wrapped or copied here, so the node holds exactly the objects passed in.
     */
    public final Object key;
    public final Object value;
    public TreeNode left;
    public final TreeNode right;

    // Missing children are replaced by the empty node.
    public RedBlackNode(Object key, Object value, TreeNode left, TreeNode right) {
        this.key = key;
        this.value = value;
        // Missing children become the empty node, so the recursive methods below can call into
        // them without null checks.
        this.left = left == null ? EmptyNode.EMPTY : left;
        this.right = right == null ? EmptyNode.EMPTY : right;
    }

    @Override
    public final TreeNode getLeft() {
        return left;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final TreeNode getRight() {
        return right;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    public void setLeft(RedBlackNode left) {
        this.left = left;
    }

    @Override
    public final TreeNode insert(Object key, Object value, Comparator comparator) {
        RedBlackNode result;
        // Equal keys replace the key and value instead of adding a second node; the children stay.
        int comparisonResult = comparator.compare(key, this.key);
        if (comparisonResult < 0) {
            result = copy(null, null, left.insert(key, value, comparator), null);
        } else if (comparisonResult == 0) {
            result = copy(key, value, null, null);
        } else {
            result = copy(null, null, null, right.insert(key, value, comparator));
        }
        // Balancing runs on every node on the way back up the insertion path.
        return result.balance();
    }

    // Copy of this node with the given color; null children keep the current ones.
    public final RedBlackNode rebuild(int color, TreeNode newLeft, TreeNode newRight) {
        newLeft = newLeft == null ? left : newLeft;
        newRight = newRight == null ? right : newRight;
        // Color 1 builds a CharacterState and any other value a ScreenAction, so the class of the
        // copy carries its color.
        return color == 1 ? new CharacterState(key, value, newLeft, newRight)
                : new ScreenAction(key, value, newLeft, newRight);
    }

    // Copy of this node in its own color; null arguments keep the current parts.
    public abstract RedBlackNode copy(Object key, Object value, TreeNode newLeft, TreeNode newRight);


    @Override
    public final TreeNode withColor(int color, RedBlackNode newLeft, RedBlackNode newRight) {
        return rebuild(color, newLeft, newRight);
    }

    // Node with the smallest key in this subtree.
    @Override
    public final TreeNode min() {
        return left.isEmpty() ? this : left.min();
    }

    // Node with the largest key in this subtree.
    @Override
    public final TreeNode max() {
        return right.isEmpty() ? this : right.max();
    }

    @Override
    public final TreeNode remove(Object key, Comparator comp) {
        RedBlackNode n = this;
        if (comp.compare(key, this.key) < 0) {
            // Before going left, a red node is moved down when the left child and its left child
            // are both black, so the node removed below is never a lone black one.
            if (!(left.isEmpty() || left.isRed() || ((RedBlackNode) left).left.isRed()))
                n = n.rotateLeft();
            n = n.copy(null, null, n.left.remove(key, comp), null);
        } else {
            // A red left child is turned to the right so the right side can borrow it on the way
            // down.
            if (left.isRed())
                n = n.rotateRight();
            TreeNode right = n.right;
            // Same borrowing for the right side: both right children black means a red node is
            // pulled over, and a red left grandchild is then rotated back.
            if (!(right.isEmpty() || right.isRed() || ((RedBlackNode) right).left.isRed())) {
                n = n.flipColors();
                if (n.left.getLeft().isRed()) {
                    n = n.rotateRight().flipColors();
                }
            }
            // A matched node takes the key and value of the smallest node on its right, and that
            // node is removed from the right subtree instead.
            if (comp.compare(key, n.key) == 0) {
                right = n.right;
                if (right.isEmpty()) {
                    return EmptyNode.EMPTY;
                }

                TreeNode minFromRight = right.min();
                n = n.copy(minFromRight.getKey(), minFromRight.getValue(), null, ((RedBlackNode) right).removeMin());
            } else {
                n = n.copy(null, null, null, n.right.remove(key, comp));
            }
        }
        return n.balance();
    }

    // Removes the node with the smallest key from this subtree.
    public final TreeNode removeMin() {
        // A node with no left child is the minimum; the empty node takes its place.
        if (left.isEmpty()) return EmptyNode.EMPTY;
        RedBlackNode n = this;
        if (!left.isRed() && !left.getLeft().isRed()) {
            n = n.rotateLeft();
        }
        return n.copy(null, null, ((RedBlackNode) n.left).removeMin(), null).balance();
    }

    // Flips the colors and, when the right child's left child is red,
    // moves a red node over from the right side to the left side.
    public final RedBlackNode rotateLeft() {
        // Flipping first pushes this node's color down to both children.
        RedBlackNode n = flipColors();
        TreeNode right = n.right;
        if (right.getLeft().isRed()) {
            n = n.copy(null, null, null, ((RedBlackNode) right).rotateRight());
            RedBlackNode newRight = (RedBlackNode) n.right;
            // Rotates left: the new right child comes up in this node's color, with this node as
            // its red left child over its old left subtree, then the colors are flipped back.
            return ((RedBlackNode) newRight.withColor(n.getColor(), n.rebuild(1, null, ((RedBlackNode) newRight).left), null)).flipColors();
        }
        return n;
    }

    // Rotates the left child up into this position.
    public final RedBlackNode rotateRight() {
        // This node drops to a red right child and takes over the left child's right subtree.
        RedBlackNode r = rebuild(1, ((RedBlackNode) left).right, null);
        return (RedBlackNode) left.withColor(getColor(), null, r);
    }

    // Inverts the colors of this node and both children.
    public final RedBlackNode flipColors() {
        TreeNode newLeft = left.withColor(left.isRed() ? 2 : 1, null, null);
        TreeNode newRight = right.withColor(right.isRed() ? 2 : 1, null, null);
        return rebuild(isRed() ? 2 : 1, newLeft, newRight);
    }

    // Restores the red-black invariants for this subtree.
    public final RedBlackNode balance() {
        TreeNode right = this.right;
        RedBlackNode k = this;
        // A red right child next to a black left one is rotated left first, because the next two
        // checks only look at the left side.
        if (right.isRed() && !left.isRed()) {
            k = (RedBlackNode) right.withColor(getColor(), k.rebuild(1, null, ((RedBlackNode) right).left), null);
        }
        if (k.left.isRed() && ((RedBlackNode) k.left).left.isRed()) {
            k = k.rotateRight();
        }
        // Two red children are split by flipping, which passes red up to the parent's own balance
        // call.
        if (k.left.isRed() && k.right.isRed()) {
            k = k.flipColors();
        }
        return k;
    }

    public abstract int getColor();
}

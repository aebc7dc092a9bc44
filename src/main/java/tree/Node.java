package tree;

/**
 * Node of a request tree, held by TypedRequestHolder's Node constructors.
 */
public class Node {
}

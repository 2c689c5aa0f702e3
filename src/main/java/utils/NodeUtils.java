package utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Node helpers.
 */
public class NodeUtils
{
	/** Removes every child of the parent with the tag, not only the first. */
	public static void removeAllChildByTag(z.a.h.h_2 parent, int tag, boolean cleanup)
	{
		if (parent == null || parent.getChildren() == null) {
			return;
		}
		List children = new ArrayList(parent.getChildren());
		for (int i = 0; i < children.size(); i++) {
			z.a.h.h_2 child = (z.a.h.h_2) children.get(i);
			if (child.getTag() == tag) {
				parent.removeChild(child, cleanup);
			}
		}
	}
}

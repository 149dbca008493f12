/*
 * An ArrayList with an Add method that appends the item at its end.
 */
package System.Collections.Generic;

import java.util.ArrayList;

public class List<T> extends ArrayList<T> {

	public void Add(T item) {
		add(item);
	}
}

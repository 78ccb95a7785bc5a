/* Replacement for the unserved IndexableRecyclerView library: a small replacement written from the
 * app's calls. One row of the indexed list: a section title or an item with its section. */
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    private final String index;
    private final T data;
    private final int originalPosition;

    EntityWrapper(String index, T data, int originalPosition) {
        this.index = index;
        this.data = data;
        this.originalPosition = originalPosition;
    }

    /** The section letter ("A".."Z" or "#"). */
    public String getIndex() {
        return index;
    }

    /** The item, or null for a section title row. */
    public T getData() {
        return data;
    }

    /** Position of the item in the list given to setDatas, -1 for a title row. */
    public int getOriginalPosition() {
        return originalPosition;
    }

    boolean isTitle() {
        return data == null;
    }
}

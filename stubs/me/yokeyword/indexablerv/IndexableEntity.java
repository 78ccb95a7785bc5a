/* Replacement for the unserved IndexableRecyclerView library: a small replacement written from the
 * app's calls. An item of an IndexableAdapter: getFieldIndexBy gives the text it is indexed by. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}

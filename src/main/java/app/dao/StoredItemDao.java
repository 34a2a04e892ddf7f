/*
 * Declares persistence operations for ReviewDraft records; lookups and deletes are keyed either by
 * a name plus a second key given as a String or an int, or by a numeric id.
 */
package app.dao;

import java.util.List;

import app.user2.ReviewDraft;

public interface StoredItemDao {

    void insert(ReviewDraft reviewDraft);

    void update(ReviewDraft reviewDraft);

    ReviewDraft findByKeys(String name, String adapterIndexFile);

    List<ReviewDraft> getAll();

    ReviewDraft findByNameAndIndex(String name, int adapterIndexFile);

    void deleteByKeyAndIndex(String name, int adapterIndexFile);

    void deleteByKeys(String name, String adapterIndexFile);

    void deleteById(int id);
}

package com.rennevan.module.book.common.event;

import com.rennevan.module.book.db.entity.CollBookBean;

/**
 * Answer to a {@link DeleteTaskEvent}: whether the book's download task could be removed.
 */
public class DeleteResponseEvent {
    public boolean isDelete;
    public CollBookBean collBook;

    public DeleteResponseEvent(boolean isDelete, CollBookBean collBook) {
        this.isDelete = isDelete;
        this.collBook = collBook;
    }
}

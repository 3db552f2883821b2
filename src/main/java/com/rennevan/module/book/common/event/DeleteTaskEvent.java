package com.rennevan.module.book.common.event;

import com.rennevan.module.book.db.entity.CollBookBean;

/**
 * Asks the download service to drop the download tasks of a book.
 */
public class DeleteTaskEvent {
    public CollBookBean collBook;

    public DeleteTaskEvent(CollBookBean collBook) {
        this.collBook = collBook;
    }
}

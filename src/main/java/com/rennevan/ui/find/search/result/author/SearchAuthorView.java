package com.rennevan.ui.find.search.result.author;

import java.util.List;

/**
 * View of the "books by this author" screen.
 */
public interface SearchAuthorView {
    void setDatas(List<AuthorBookBean> list);
}

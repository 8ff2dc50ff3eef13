/*
 * Declares two string accessors for an item's index letter, as SubjectList.CollegesBean implements
 * them.
 */
package com.prilalio.model;

public interface LetterIndexAble {
    String getLetter();

    String getLetterIndex();
}

/*
 * Stores tags in the "tags" table through the writable database that BaseDatabase provides.
 * insertTags compiles the TagTable insert query once and rebinds it for each tag, while
 * deleteByType removes every row of one tagged type. buildWhereClause returns a selection string,
 * and the caller must bind count tag names to its placeholders.
 */
package com.freshchat.consumer.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.beans.Tag;
import com.freshchat.consumer.sdk.db.table.TagTable;
import com.freshchat.consumer.sdk.util.StringUtils2;

import java.util.List;

public class TagStore extends BaseDatabase {

    private Context appContext;

    public TagStore(@NonNull Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Nullable
    public static String buildWhereClause(int count, @Nullable Tag.TaggedType... args) {

        // With no names to filter on, null is returned instead of an empty IN list.
        if (count == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("name IN (");
        builder.append(StringUtils2.joinRepeated("?", ",", count));
        builder.append(")");

        if (args != null && args.length > 0) {
            builder.append(" AND ").append("tagged_type IN (");

            String comma = "";
            for (Tag.TaggedType i : args) {
                builder.append(comma);
                // Type values are written inline as quoted integers rather than placeholders, so
                // only names need binding; two types give tagged_type IN ("a","b").
                builder.append("\"").append(i.asInt()).append("\"");
                comma = ",";
            }

            builder.append(")");
        }

        return builder.toString();
    }

    public void deleteByType(@NonNull Tag.TaggedType tagType) {
        int tagTaggedType = tagType.asInt();
        getWritableDatabase().delete("tags", "tagged_type = ? ",
                new String[]{Integer.toString(tagTaggedType)});
    }

    public void insertTags(@NonNull List<Tag> tags) {
        String query = new TagTable().insertQuery();
        SQLiteStatement statement = getWritableDatabase().compileStatement(query);
        if (statement != null) {
            try {
            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);
                // Clears the previous tag's values so none carry over to this row.
                statement.clearBindings();
                statement.bindString(1, tag.getTagName());
                statement.bindString(2, tag.getTaggedItemId());
                // The type is stored as its integer in string form, the same form deleteByType
                // matches against.
                statement.bindString(3, Integer.toString(tag.getTaggedItemType().asInt()));
                statement.execute();
            }
            } finally {
                // Runs even if an insert throws, so the compiled statement is always released.
                closeStatement(statement);
            }
        }
    }
}

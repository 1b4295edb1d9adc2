// Stand-in for a Firebase Realtime Database location (com.google.firebase.database.DatabaseReference).
// A listener gets the node's current value from the JSON file, posted on the main thread; the file is
// read once per listener, so later edits to it are not pushed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // No path check is made here, while the real SDK throws on keys holding characters such as
        // . # $ [ ].
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    node = readNode();
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError("Cannot read " + path + ": " + e.getMessage()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    private Object readNode() throws IOException, JSONException {
        String fileName = System.getProperty("firebase.database");
        if (fileName == null || !new File(fileName).isFile()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(fileName);
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        Object node = new JSONObject(out.toString("UTF-8"));
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }
}

/*
 * Stand-in for PaperDB's Book (not served by any registry here): see Paper.
 */
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {

    private final File folder;
    private final Kryo kryo = new Kryo();

    Book(File folder) {
        this.folder = folder;
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setClassLoader(Book.class.getClassLoader());
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    private File file(String key) {
        return new File(folder, key + ".pt");
    }

    /**
     * Failures surface here as a plain RuntimeException, where PaperDB throws its
     * PaperDbException. A null value is also written here, while PaperDB rejects it, and reading
     * it back gives null or the default.
     */
    public <T> Book write(String key, T value) {
        folder.mkdirs();
        try (Output output = new Output(new FileOutputStream(file(key)))) {
            kryo.writeClassAndObject(output, value);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't write " + key, e);
        }
        return this;
    }

    /** The stored value, or null when the key was never written. */
    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        if (!file(key).exists()) {
            return null;
        }
        try (Input input = new Input(new FileInputStream(file(key)))) {
            return (T) kryo.readClassAndObject(input);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read " + key, e);
        }
    }

    /** The stored value, or defaultValue when the key was never written. */
    public <T> T read(String key, T defaultValue) {
        T value = read(key);
        return value == null ? defaultValue : value;
    }

    public void destroy() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

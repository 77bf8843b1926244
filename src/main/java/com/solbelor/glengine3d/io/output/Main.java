/*
 * Converts an OBJ model in the working directory into a Java-serialized ModelData file beside it:
 * Reader.readObj parses the source, and an ObjectOutputStream writes the resulting object to the
 * .data file.
 */
package com.solbelor.glengine3d.io.output;

import com.solbelor.glengine3d.opengl.model.ModelData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Main {
    public static void main(String[] arg) throws FileNotFoundException {
        File file = new File(System.getProperty("user.dir"), "obstacle4.obj");

        int[] values = new int[3];
        values[1] = 15;
        values[2] = 1;

        ModelData model = Reader.readObj(file);

        File dest = new File(System.getProperty("user.dir"), "obstacle4.data");
        // If writing fails, the stack trace is printed and main returns normally rather than
        // rethrowing.
        try {
            ObjectOutputStream out = new ObjectOutputStream(
                    new BufferedOutputStream(new FileOutputStream(dest)));

            out.writeObject(model);

            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}

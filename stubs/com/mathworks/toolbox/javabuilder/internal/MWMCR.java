// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime instance: runs the functions of one extracted component with octave-cli. */
public class MWMCR
{
    private final Path fDirectory;
    private boolean fDisposed;

    private MWMCR(Path directory)
    {
        fDirectory = directory;
    }

    /** Extracts the component's archive, a zip, into the folder id under the extract location. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id,
                                    int[] version) throws MWException
    {
        Path directory = options.getExtractLocation().toPath().resolve(id);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = directory.resolve(entry.getName());
                Files.createDirectories(file.getParent());
                if (!entry.isDirectory()) {
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(directory);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with rhs and sets slot i of lhs to its output i as a double[]. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed) {
            throw new MWException("This instance is disposed");
        }
        // This stub builds an Octave call string, runs octave-cli, and turns every output into a
        // double[]. The MATLAB Runtime instead runs compiled functions that return MWArray
        // objects.
        StringJoiner call = new StringJoiner(",", signature.fName + "(", ")");
        for (Object arg : rhs) {
            call.add(arg instanceof Number ? arg.toString() : quote(arg));
        }
        try {
            Path out = Files.createTempFile("rallezo", ".out");
            int n = lhs.size();
            String code = "addpath(" + quote(fDirectory) + ");o=cell(1," + n + ");[o{:}]=" + call
                + ";f=fopen(" + quote(out) + ",'w');for k=1:" + n + ",fprintf(f,'%.17g ',o{k});fprintf(f,'\\n');end";
            Process octave = new ProcessBuilder("octave-cli", "-q", "-f", "-H", "--eval", code)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            String errors = new String(octave.getErrorStream().readAllBytes());
            int status = octave.waitFor();
            List<String> lines = Files.readAllLines(out);
            Files.delete(out);
            if (status != 0) {
                throw new MWException(errors.replaceFirst("(?s).*?error: ([^\n]*).*", "$1"));
            }
            System.err.print(errors);
            for (int i = 0; i < n; i++) {
                lhs.set(i, Arrays.stream(lines.get(i).trim().split(" ")).mapToDouble(Double::parseDouble).toArray());
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private static String quote(Object text)
    {
        return "'" + text.toString().replace("'", "''") + "'";
    }
}

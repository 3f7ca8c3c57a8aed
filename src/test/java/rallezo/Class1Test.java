/*
 * Tests Class1 against small similarity and preference files, checking the exemplars it returns
 * and the file it writes. It covers both call forms, the error from a bad preference count, the
 * command-line entry point, the three ways of locating the archive, disposal, and the RMI remote
 * form.
 */
package rallezo;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

public class Class1Test
{
    // Six points at 0, 1, 2, 10, 11, 12 on a line, in two groups with exemplars 2 and 5.
    private static final String SIM = "examples/sim.txt";
    private static final String PREF = "examples/pref.txt";
    private static final File OUT = new File("target/out.txt");
    /**
     * These are expected as doubles because the first output of apclusterfile comes back as a
     * double[].
     */
    private static final double[] EXEMPLARS = { 2, 2, 2, 5, 5, 5 };

    /**
     * Asks for one output (nargout 1) and returns it; as a side effect the exemplars are also
     * written to OUT.
     */
    private static double[] cluster(Class1 component) throws MWException
    {
        return (double[]) component.apclusterfile(1, SIM, PREF, OUT.getPath())[0];
    }

    @Test
    public void clustersThroughTheApi() throws Exception
    {
        // Deleting first means the file read below can only have been written by this call.
        OUT.delete();
        Class1 component = new Class1();
        assertArrayEquals(EXEMPLARS, cluster(component), 0);
        assertEquals("2\n2\n2\n5\n5\n5\n", Files.readString(OUT.toPath()));
        Object[] lhs = new Object[1];
        // The array form fills lhs[0] in place rather than returning the outputs.
        component.apclusterfile(lhs, new Object[] { SIM, PREF, OUT.getPath() });
        assertArrayEquals(EXEMPLARS, (double[]) lhs[0], 0);
    }

    @Test
    public void wrongPreferenceCountThrowsTheFunctionsMessage() throws Exception
    {
        // Passing the similarity file as preferences gives 36 values, while six points allow
        // either one shared preference or one per point (6).
        MWException e = assertThrows(MWException.class, () -> new Class1().apclusterfile(1, SIM, SIM, OUT.getPath()));
        assertEquals("apclusterfile: 36 preferences given, 1 or 6 expected", e.getMessage());
    }

    @Test
    public void commandLineWritesTheExemplarsOrNothing() throws Exception
    {
        OUT.delete();
        Class1.main(new String[] { SIM, PREF, OUT.getPath() });
        assertEquals(6, Files.readAllLines(OUT.toPath()).size());
        OUT.delete();
        // With a missing input file the run must fail without throwing out of main and without
        // creating the output file.
        Class1.main(new String[] { "missing.txt", PREF, OUT.getPath() });
        assertFalse(OUT.exists());
    }

    @Test
    public void loadsTheArchiveFromADirectoryOrTheJar() throws Exception
    {
        Path dir = Files.createTempDirectory(OUT.getParentFile().toPath(), "component");
        // The new directory holds no archive yet, so construction must fail until rallezo.ctf is
        // copied in.
        assertThrows(MWException.class, () -> new Class1(dir.toString()));
        Files.copy(Class1.class.getResourceAsStream("rallezo.ctf"), dir.resolve("rallezo.ctf"));
        assertArrayEquals(EXEMPLARS, cluster(new Class1(dir.toString())), 0);
        MWCtfExtractLocation location = new MWCtfExtractLocation(dir + "/extracted");
        // The options carry only an extract location and a null archive source, so the test
        // expects Class1 to supply the archive itself.
        assertArrayEquals(EXEMPLARS, cluster(new Class1(new MWComponentOptions(location, null))), 0);
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws Exception
    {
        Class1 first = new Class1();
        Class1 second = new Class1();
        Class1.disposeAllInstances();
        // One static call must have disposed both live instances, so each later call throws.
        assertThrows(MWException.class, () -> cluster(first));
        assertThrows(MWException.class, () -> cluster(second));
    }

    @Test
    public void remoteFormForwardsThroughAnExportedProxy() throws Exception
    {
        Class1 local = new Class1();
        // Forwards each Class1Remote call by name and parameter types to the same method on local.
        Class1Remote proxy = (Class1Remote) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { Class1Remote.class },
            (p, method, args) -> Class1.class.getMethod(method.getName(), method.getParameterTypes()).invoke(local, args));
        Class1Remote remote = (Class1Remote) UnicastRemoteObject.exportObject(proxy, 0);
        assertArrayEquals(EXEMPLARS, (double[]) remote.apclusterfile(1, SIM, PREF, OUT.getPath())[0], 0);
        remote.dispose();
        UnicastRemoteObject.unexportObject(proxy, true);
        // dispose sent through the remote stub reaches local itself, so direct calls on it then
        // fail.
        assertThrows(MWException.class, () -> cluster(local));
    }
}

/*
 * Runs Class1's apclusterfile on the command-line arguments twice and prints the first output as
 * an array each time. The first call goes straight to Class1. The second goes through a dynamic
 * proxy exported over RMI. The instance is disposed and unexported only after the remote call.
 */
import java.lang.reflect.Proxy;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import rallezo.Class1;
import rallezo.Class1Remote;

/** Clusters through Class1, then through Class1Remote: an RMI-exported proxy of that Class1. */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        Class1 local = new Class1();
        System.out.println(Arrays.toString((double[]) local.apclusterfile(1, (Object[]) args)[0]));

        // The handler looks up a Class1 method with the same name and parameter types and invokes
        // it on local, so every Class1Remote method needs a matching public Class1 method.
        Class1Remote proxy = (Class1Remote) Proxy.newProxyInstance(Example.class.getClassLoader(),
            new Class<?>[] { Class1Remote.class },
            (p, method, a) -> Class1.class.getMethod(method.getName(), method.getParameterTypes()).invoke(local, a));
        Class1Remote remote = (Class1Remote) UnicastRemoteObject.exportObject(proxy, 0);
        Object[] result = remote.apclusterfile(1, (Object[]) args);
        remote.dispose();
        UnicastRemoteObject.unexportObject(proxy, true);
        System.out.println(Arrays.toString((double[]) result[0]));
    }
}

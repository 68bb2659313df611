/*
 * Writes any bean as a JSON object. It reads the bean's properties through a BeansAccess built
 * with SerializationConfig.fieldFilter, writes them between braces separated by commas, and hands
 * each name and value to JsonValueWriter.init.
 */
package secure.sdk;

import com.solretix.dependencies.internal.minidev.asm.Accessor;
import com.solretix.dependencies.internal.minidev.asm.BeansAccess;

import java.io.IOException;

public final class BeanJsonWriter implements JsonWriter<Object> {


    @Override
    @SuppressWarnings("unchecked")
    public final <E> void serialize(final E obj, final Appendable out, final SerializationOptions options) throws IOException{
        // obj must be non-null, since getClass is called on it directly.
        final Class clazz = obj.getClass();
        final BeansAccess beansAccess = BeansAccess.get(clazz, SerializationConfig.fieldFilter);
        {
            out.append('{');
        }
        // Despite its name, this flag turns true once any property has been written, so a comma
        // goes before every property except the first one written.
        boolean isFirstElement = false;
        {
            for(final Accessor getterField : beansAccess.getAccessors()) {
                final Object val = beansAccess.get(obj, getterField.getIndex());
                // With ignoreNull set, a null property is skipped before the comma check, so for
                // a=1, b=null, c=2 the output holds only a and c with a single comma between them.
                if (val == null && options.ignoreNull()) {
                    continue;
                }
                if (isFirstElement){
                    out.append(',');
                }
                isFirstElement = true;
                JsonValueWriter.init(getterField.getName(), val, out, options);
            }
        }
        {
            out.append('}');
        }

    }
}

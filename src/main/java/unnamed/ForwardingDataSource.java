/*
 * Delegates every operation to the wrapped DataSource: open passes the path through and lets any
 * FileNotFoundException propagate, and close closes the delegate itself.
 */
package unnamed;

import java.io.FileNotFoundException;

import kotlin.jvm.internal.Reflection;

public final class ForwardingDataSource
  extends DataSource
{
  public final DataSource delegate;
  
  public ForwardingDataSource(DataSource delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public final DataStream open(DataPath path)
    throws FileNotFoundException
  {
    return this.delegate.open(path);
  }
  
  @Override
  public final void close()
  {
    this.delegate.close();
  }
  
  @Override
  public final String toString()
  {
    // Prints the simple class name followed by the delegate's own text in parentheses, for example
    // ForwardingDataSource(inner).
    return Reflection.getOrCreateKotlinClass(ForwardingDataSource.class).getSimpleName() + "(" + this.delegate + ")";
  }
}

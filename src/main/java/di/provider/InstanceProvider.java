/*
 * Provider whose get returns the value field as it is; the no-argument constructor leaves it null
 * until assigned.
 */
package di.provider;

public final class InstanceProvider implements BaseProvider {

  public Object value;

  public InstanceProvider(Object value) {
    this.value = value;
  }

  @Override
  public Object get() {
    return value;
  }

  public InstanceProvider() {}
}

/*
 * Builds Prompt objects from four sources given at construction. Each get pulls a title, a
 * priority, a date and a destination from them and passes them in that order to the Prompt
 * constructor. create simply calls the constructor. newInstance builds a Prompt straight from
 * values, with no sources.
 */
package nz.co.dorrifen.one.model;

import provider.ViewModelKeySource;

import java.util.Date;

public final class Prompt_Factory implements ViewModelKeySource {
  private final ViewModelKeySource<String> titleProvider;

  private final ViewModelKeySource<Prompt.Priority> priorityProvider;

  private final ViewModelKeySource<Date> dateProvider;

  private final ViewModelKeySource<Prompt.Destination> destinationProvider;

  public Prompt_Factory(ViewModelKeySource<String> titleProvider,
      ViewModelKeySource<Prompt.Priority> priorityProvider,
      ViewModelKeySource<Date> dateProvider,
      ViewModelKeySource<Prompt.Destination> destinationProvider) {
    this.titleProvider = titleProvider;
    this.priorityProvider = priorityProvider;
    this.dateProvider = dateProvider;
    this.destinationProvider = destinationProvider;
  }

  @Override
  public Prompt get() {
    // Every source is queried again on each call, so a source that yields a new value each time
    // gives every Prompt fresh values.
    return newInstance(titleProvider.get(), priorityProvider.get(), dateProvider.get(), destinationProvider.get());
  }

  public static Prompt_Factory create(ViewModelKeySource<String> titleProvider,
      ViewModelKeySource<Prompt.Priority> priorityProvider,
      ViewModelKeySource<Date> dateProvider,
      ViewModelKeySource<Prompt.Destination> destinationProvider) {
    return new Prompt_Factory(titleProvider, priorityProvider, dateProvider, destinationProvider);
  }

  public static Prompt newInstance(String title, Prompt.Priority priority, Date date,
      Prompt.Destination destination) {
    return new Prompt(title, priority, date, destination);
  }
}

/*
 * Contract for loading the requested entity types from a URL and returning their instances grouped
 * by type.
 */
package nz.co.dorrifen.one.service;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import nz.co.dorrifen.one.model.DorrifenEntityType;

public interface AtmFinderService {
    Map<DorrifenEntityType, List> fetchEntities(String urlStr, DorrifenEntityType... entityTypes) throws IOException;
}

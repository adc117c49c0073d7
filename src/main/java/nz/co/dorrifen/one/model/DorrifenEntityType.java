/*
 * Links three entity kinds, ATM, branch and staff contact, to model classes, so code holding a
 * constant reaches the class through getEntityClass.
 */
package nz.co.dorrifen.one.model;

/**
 * Each constant holds its DorrifenEntity subclass, fixed at construction.
 */
public enum DorrifenEntityType {
	ATM(nz.co.dorrifen.one.model.ATM.class),
	BRANCH(nz.co.dorrifen.one.model.Branch.class),
	STAFF(nz.co.dorrifen.one.model.StaffContact.class);

	private Class<? extends DorrifenEntity> entityClass;

	DorrifenEntityType(Class<? extends DorrifenEntity> aClass) {
		entityClass = aClass;
	}

	public Class<? extends DorrifenEntity> getEntityClass() {
		return entityClass;
	}
}

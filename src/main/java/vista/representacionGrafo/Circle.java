package vista.representacionGrafo;

import excepcion.ExcepcionAnillo;
import excepcion.ExcepcionCirculo;
import excepcion.ExcepcionSector;

import java.util.Hashtable;
import java.util.Vector;

import modelo.grafo.GrafoFecha;

/** 
  * This class represents the hierarchy and the dates involved.
 */
public class Circle implements GraphDisplay {
	
	/**
	 * Centre coordinates must both be greater than 0; the constructor rejects anything else.
	 */
	private int centroX;
	private int centroY;
	private int radio;
	/**
	 * Index 0 is the innermost ring. Only rings from numPrimerAnilloVisible to
	 * numUltimoAnilloVisible get a width; the visible ones are laid out from radius 0 outward and
	 * together span radio.
	 */
	private Vector<Anillo> anillos;	
	/**
	 * Sectors sit in vector order as contiguous arcs. The layout methods place the first one at
	 * anguloInicial and each later one where the previous one ends.
	 */
	private Vector<Sector> sectores;	
	private float anguloInicial;
	private int numPrimerAnilloVisible;
	private int numUltimoAnilloVisible;
	/**
	 * With 0.05 rad as the floor, at most (int)(2π/0.05) = 125 sectors fit.
	 */
	public static final float MIN_SECTOR_ANGLE = 0.05f;
	/**
	 * With a floor of 2 units per ring, at most radio/2 rings can be visible; for example, radio
	 * 100 allows 50.
	 */
	public static final int MIN_ANCHURA_ANILLO = 2;
	public static final int NUM_ANILLOS_LATERALES_OJO_DE_PEZ = 5;
	/**
	 * The fisheye window covers the cursor ring plus 5 rings on each side, so 11 slots.
	 */
	public static final int NUM_ANILLOS_OJO_DE_PEZ = 1 + 2 * NUM_ANILLOS_LATERALES_OJO_DE_PEZ;

	// Fisheye effect parameters
	public float basePotencia;
	
	
	/**
	 * Throws ExcepcionCirculo for a bad centre, radius, ring count or sector count, for a null or
	 * wrongly sized id list, for too many rings or sectors, or for a null or empty sector id.
	 */
	public Circle(int cX, int cY, int r, int numA, int numS, float angInic, Vector<String> idSectores) throws ExcepcionCirculo {
		
		try {
			if (cX <= 0 || cY <= 0) {
				throw new ExcepcionCirculo("coordenadas del centro incorrectas " +
					"(deben ser mayor que 0): (" + cX + "," + cY + ")");
			}
			if (r <= 0) {
				throw new ExcepcionCirculo("Radio incorrecto (debe ser mayor que 0): " + r);
			}
			if (numA <= 0) {
				throw new ExcepcionCirculo("Numero de anillos incorrecto " +
						"(debe ser mayor que 0): " + numA);
			}
			if (numS < 0) {
				throw new ExcepcionCirculo("Numero de sectores incorrecto " +
						"(debe ser >= 0): " + numS);
			}
			if (idSectores == null) {
				throw new ExcepcionCirculo("Identificadores de sectores incorrecto " + "(null): ");
			}
			if (idSectores.size() != numS) {
				throw new ExcepcionCirculo("Numero de identificadores de sectores incorrecto " +
						"(debe ser igual al numero de sectores): " + numS);
			}
			
			centroX = cX;
			centroY = cY;
			radio = r;
			anguloInicial = Coordenada.normalizarAngulo(angInic);
			basePotencia = 1.2f;
			
			// Circle rings
			anillos = new Vector<Anillo>(numA);
			for (int i = 0; i < numA; i++) {
				// Placeholder rings with zero radii; igualarAnchoAnillos below gives them their
				// real radii.
				anillos.add(new Anillo(0,0));
			}
			// Visible rings interval
			numPrimerAnilloVisible = 0;
			numUltimoAnilloVisible = numA-1;
		
			// To create rings, equal rings width is assigned to all the visible rings
			igualarAnchoAnillos();
			
			// Sectors
			sectores = new Vector<Sector>(numS);
			// With numS = 0 this float division gives Infinity, which passes the check, and the
			// loop creates no sectors.
			float anchoSector = 2.0f*(float)Math.PI/numS; // sector width
			if (anchoSector < MIN_SECTOR_ANGLE) {
				throw new ExcepcionCirculo("No se puede crear el circulo.\nNo hay espacio suficiente " +
					"para representar " + numS + " sectores.\n" +
					"(Como máximo se pueden representar " + 
					(int)(2.0f*(float)Math.PI / MIN_SECTOR_ANGLE) + " sectores.)");
			} else {
				for (int i = 0; i < numS; i++) {
					// Calculate begin angle (radians) of each sector
					float anguloInicioSector =  anguloInicial + i*2.0f*(float)Math.PI/numS;
					String idSector = idSectores.get(i);
					// Ids are checked one by one, so sectors before a bad id have already been
					// added when the exception is thrown.
					if ((idSector == null) || idSector.equals("")) {
						throw new ExcepcionCirculo("Identificador de sector " + i +
								" incorrecto (null o cadena vacia)");
					}
					sectores.add(new Sector(idSector, anguloInicioSector,
							anguloInicioSector+anchoSector, centroX, centroY, radio));
				}
			}
		}
		catch (ExcepcionAnillo ea) {
			// Anillo and Sector failures reach callers only as ExcepcionCirculo, carrying the
			// original message.
			throw new ExcepcionCirculo(ea.getMessage() + "\n");
		}
		catch (ExcepcionSector es) {
			throw new ExcepcionCirculo(es.getMessage() + "\n");
		}
	}
	
	/**
	 * This method make sector's widths equal.
	 */
	public void igualarAnchoSectores() {
		
		// With no sectors the loop does nothing, so the division by zero below is never used.
		int numSectores = sectores.size();
		float anchuraSector = 2.0f*(float)Math.PI/numSectores;
		float anguloInicialSectorActual = anguloInicial;
		
		for (int i = 0; i < numSectores; i++) {
			Sector sectorActual = sectores.get(i);
			sectorActual.setAnguloInicial(anguloInicialSectorActual);
			anguloInicialSectorActual += anchuraSector;
			// Each end angle becomes the next sector's start, so the arcs stay contiguous from
			// anguloInicial.
			sectorActual.setAnguloFinal(anguloInicialSectorActual);
		}
	}
	
	/** 
	 * This method weight sector's widths with a Hashtable "anchuras".
	 * It stores for each sector a weight, that is Integer value.
	 * The sum of all sector weight values must be sumaAnchuras.
	 * For each sector, weightedValue(i)=sectorWeight(i) / sumaAnchuras.
	 */
	public void ponderarAnchoSectores(Hashtable<String, Integer> anchuras, int sumaAnchuras) {
		
		// Sector 0 keeps its current start angle, and every later sector starts where the previous
		// one ends. A weight of 1 out of 4 gives π/2.
		int numSectores = sectores.size();

		for (int i = 0; i < numSectores; i++) {
			Sector sectorActual = sectores.get(i);
			// A sector id missing from anchuras makes get return null, and intValue then throws
			// NullPointerException.
			Integer anchura = anchuras.get(sectorActual.getId());
			float anchuraSector = (2.0f*(float)Math.PI)*anchura.intValue()/sumaAnchuras;
			
			// One sector under the minimum angle makes every sector fall back to equal widths,
			// including the ones already reweighted in earlier passes.
			if (anchuraSector < MIN_SECTOR_ANGLE) {
				igualarAnchoSectores();
				return;
			}
			
			float anguloFinal = sectorActual.getCoordInicial().getAngulo() + anchuraSector;
			sectorActual.setAnguloFinal(anguloFinal);
			
			if (i < (numSectores-1)) {
				sectores.get(i+1).setAnguloInicial(anguloFinal);
			}
		}
	}
	
	/**
	 * This method make rings widths equal and allocate rings
	 * in order to draw them from interior to exterior.
	 */
	public void igualarAnchoAnillos() throws ExcepcionCirculo {
		
		// Worked example: radio 100 with 3 visible rings gives width 33 and 1 spare unit. The
		// spare goes to the first visible ring, giving radii 0–34, 34–67 and 67–100.
		int numAnillosVisibles = numUltimoAnilloVisible - numPrimerAnilloVisible + 1;
		int anchuraAnillo = radio / numAnillosVisibles;
		int anchuraRadioSobrante = radio % numAnillosVisibles;
		
		// This check is what guarantees radio ≥ 2 × visible rings, which setFisheyeRingWidths
		// relies on.
		if (anchuraAnillo < MIN_ANCHURA_ANILLO) {
			// Error case: the equal ring width would be lower than the minimum ring width.
			throw new ExcepcionCirculo("No se puede crear el circulo.\nNo hay espacio suficiente " +
					"para representar " + numAnillosVisibles + " anillos.\n" + 
					"(Como máximo se pueden representar " + radio / MIN_ANCHURA_ANILLO + " anillos.)");
		}
		try {
			int radioExterno = 0;
			int radioInterno = 0;
			
			// Allocate rings to create annular widths uniform
			for (int i = numPrimerAnilloVisible; i <= numUltimoAnilloVisible; i++) {
				radioInterno = radioExterno;
				Anillo anilloActual = anillos.get(i);
				// Some exceding units from total circle radio are distributed
				// to some rings in order to assign these units to them.
				if (i - numPrimerAnilloVisible < anchuraRadioSobrante) {
					// One unit more is assigned to the ring when it corresponds to a exceding unit
					anilloActual.setAnchura(anchuraAnillo+1);
					anilloActual.setRadioInterno(radioInterno);
					radioExterno = radioInterno + anchuraAnillo + 1;
				}
				else {
					// It is assigned anchuraAnillo units of width to the ring
					anilloActual.setAnchura(anchuraAnillo);
					anilloActual.setRadioInterno(radioInterno);
					radioExterno = radioInterno + anchuraAnillo;
				}
			}
		}
		catch (ExcepcionAnillo ea) {
			throw new ExcepcionCirculo(ea.getMessage() + "\n");
		}
	}

	/**
	 * @return Returns the Anillo object with identifier "i".
	 */
	public Anillo getAnillo(int i) {
		return anillos.get(i);
	}
	
	/**
	 * @return Returns the sector at position "i".
	 */
	public Sector getSector(int i) {
		return sectores.get(i);
	}

	/**
	 * @return Returns the numero de anillos.
	 */
	public int getNumAnillos() {
		return anillos.size();
	}

	/**
	 * @return Returns the numero de sectores.
	 */
	public int getNumSectores() {
		return sectores.size();
	}

	/**
	 * @return Returns the radio.
	 */
	public int getRadio() {
		return radio;
	}

	/**
	 * @return Returns the anguloInicial.
	 */
	public float getAnguloInicial() {
		return anguloInicial;
	}
	
	/**
	 * @return Returns the numPrimerAnilloVisible.
	 */
	public int getNumPrimerAnilloVisible() {
		return numPrimerAnilloVisible;
	}

	/**
	 * @return Returns the numUltimoAnilloVisible.
	 */
	public int getNumUltimoAnilloVisible() {
		return numUltimoAnilloVisible;
	}

	/**
	 * @param numAnillo Ring number.
	 * @return Returns true when the ring is visible and false in other case.
	 */
	public boolean esAnilloVisible(int numAnillo) {
		
		// Both interval ends are inclusive.
		if ((numAnillo >= numPrimerAnilloVisible) && (numAnillo <= numUltimoAnilloVisible)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * @return Returns the base of distorsion power for Fisheye distortion effect.
	 */
	public float getDistorsionOjoDePez() {
		// The default 1.2 is set in the constructor.
		return basePotencia;
	}

	/**
	 * @param s Sector.
	 */
	public void addSector(Sector s) {
		// Set the new sector to the end of sectors list
		sectores.add(s);
	}
	
	/**
	 * This method add a sector into the circle. 
	 * @param miId Node identifier		
	 * @param s Sector to add
	 * @param g Temporal graph with the nodes and their dates
	 */
	public void addSector(String miId, Sector s, GrafoFecha g) {
		try {
			float ainicial = s.getCoordInicial().getAngulo();
			float afinal = s.getCoordFinal().getAngulo();
			
			// reajuste de arcos de sector
			
			int numSectoresAntiguo = getNumSectores();
			
			// new user's sector added
			sectores.add(s);
			for (int i = 0; i < numSectoresAntiguo; i++) {
				Sector sector = sectores.get(i);
				float anguloInicial = sector.getCoordInicial().getAngulo();
				float anguloFinal = sector.getCoordFinal().getAngulo();
				
				if ((ainicial > anguloInicial) && (afinal < anguloFinal)) // Insercion centrada
				{
					// create new sector, divide in 2 parts
					Sector s1 = new Sector(sector.getId() + "-1", anguloInicial, ainicial, centroX, centroY, radio);
					
					// The left part takes the old sector's place and the right part goes to the end,
					// so the loop neither skips a sector nor reaches the new one
					sectores.set(i, s1);
					sectores.add(new Sector(sector.getId() + "-2", afinal, anguloFinal, centroX, centroY, radio));
				}
				else if (ainicial == anguloInicial) // Insercion por la parte izquierda.
				{
					// displaces the central angle
					sector.setAnguloInicial(afinal);
				}
				else if (afinal == anguloFinal) // Insercion por la derecha
				{
					// displaces the final angle
					sector.setAnguloFinal(ainicial);
				}
			}
		}
		catch (ExcepcionSector e){
			e.printStackTrace();
		}
	}
	
	/**
	 * This method add a sector into the circle. 
	 * It rectifies the sectors angles when the number of sectors is greater than 0
	 * @param miId Node identifier		
	 */
	public void addSector(String miId) throws ExcepcionCirculo {
		
		// Get the old number of sectors
		int numSectoresAntiguo = sectores.size();
		int numSectoresNuevo = numSectoresAntiguo + 1;
		
		// With 124 old sectors: 2π − 124×0.05 ≈ 0.083, which passes. With 125 old sectors: ≈
		// 0.033, which throws.
		float espacioLibre = (2.0f*(float)Math.PI) - (numSectoresAntiguo*MIN_SECTOR_ANGLE);
		
		if (espacioLibre < MIN_SECTOR_ANGLE) {
			throw new ExcepcionCirculo("No se puede añadir el sector al circulo.\n " +
				"No hay espacio suficiente " +
				"para representar " + (numSectoresAntiguo+1) + " sectores.\n" +
				"(Como máximo se pueden representar " + 
				(int) (2.0f * (float) Math.PI / MIN_SECTOR_ANGLE) + " sectores)");
		}
		
		// Target share for the new sector. With 3 old sectors it is 2π/4 = π/2.
		float anchuraEquitativa = (2.0f * (float) Math.PI) / numSectoresNuevo;
		float anchuraNuevoSector = anchuraEquitativa;
		
		// new user's sector added
		Sector nuevoSector;
		float rectificacionAnchuraNuevoSector;
		int i;
		
		try {
			nuevoSector = new Sector(miId, 0.0f, anchuraNuevoSector,
					centroX, centroY, radio);
			sectores.add(nuevoSector);
			rectificacionAnchuraNuevoSector = 0.0f;
			for (i = 0; i < numSectoresAntiguo; i++) {
				Sector sector = sectores.get(i);
				float anchuraAntigua = sector.getAnchuraSector();
				// Every old sector shrinks by the same fraction, old × n/(n+1). For example, three
				// arcs of 2π/3 become π/2 each.
				float anchuraNueva = anchuraAntigua
						- (anchuraNuevoSector * anchuraAntigua / (2.0f * (float) Math.PI));
				
				if (anchuraNueva < MIN_SECTOR_ANGLE) {
					// Width needed to lift a sector back to the minimum is taken from the new
					// sector's share.
					rectificacionAnchuraNuevoSector += (MIN_SECTOR_ANGLE - anchuraNueva);
					anchuraNueva = MIN_SECTOR_ANGLE;
				}
				// Sectors are parked at angle 0, with the arc from 0 holding the width. The final
				// loop reads the widths back and lays every sector out from anguloInicial.
				sector.setAnguloInicial(0.0f);
				sector.setAnguloFinal(anchuraNueva);
			}
	
			// If the sector's width of sector added exceeds the equity width
			if (rectificacionAnchuraNuevoSector > 0.0f) {
				anchuraNuevoSector -= rectificacionAnchuraNuevoSector;
				nuevoSector.setAnguloInicial(0.0f);
				nuevoSector.setAnguloFinal(anchuraNuevoSector);
			}
			if (anchuraNuevoSector < anchuraEquitativa) {
				// The new sector width has not still reached the equity value.
				for (i = 0; i < numSectoresAntiguo; i++) {
					Sector sector = sectores.get(i);
					float anchuraActual = sector.getAnchuraSector();
					
					// Second pass: sectors above the minimum give up width, in vector order, until
					// the new sector reaches its equal share.
					if (anchuraActual > MIN_SECTOR_ANGLE) {
						// Compute the quantity of width that has to transfer to the new sector
						float anchuraNecesaria = anchuraEquitativa - anchuraNuevoSector;
						
						// Transfer the exceding sector width to another sector
						float anchuraDisponible = anchuraActual - MIN_SECTOR_ANGLE;
						if (anchuraDisponible <= anchuraNecesaria) {
							// When the available sector width is lower than required width
							// Use all the available width of the sector
							sector.setAnguloInicial(0.0f);
							sector.setAnguloFinal(MIN_SECTOR_ANGLE);
							anchuraNuevoSector += anchuraDisponible;
						}
						else {
							// Use only the required width of the sector
							sector.setAnguloInicial(0.0f);
							sector.setAnguloFinal(anchuraActual - anchuraNecesaria);
							anchuraNuevoSector += anchuraNecesaria;	
						}
						if (anchuraNuevoSector >= anchuraEquitativa) {
							break;
						}
					}
				}
				nuevoSector.setAnguloInicial(0.0f);
				nuevoSector.setAnguloFinal(anchuraNuevoSector);
			}
	
			// Allocate all the sectors in the circumference
			float anguloInicialSector = 0.0f;
			// The layout starts at anguloInicial. Ends are not normalized, so the last end can
			// pass 2π when anguloInicial is above 0.
			float anguloFinalSector = anguloInicial;
	
			for (i = 0; i < numSectoresNuevo; i++) {
				// Modify the sector initial angle
				anguloInicialSector = anguloFinalSector;
				Sector sector = sectores.get(i);
				float anchura = sector.getAnchuraSector();
				anguloFinalSector = anguloInicialSector + anchura;
	
				sector.setAnguloInicial(anguloInicialSector);
				sector.setAnguloFinal(anguloFinalSector);
			}
		}
		catch (ExcepcionSector es) {
			throw new ExcepcionCirculo(es.getMessage() + "\n");
		}
	}
	
	/**
	 * This method delete a sector of the circle. Same width value is added to rest of sectors.
	 * @param indiceSectorParaEliminar Index of the sector to delete.
	 */
	public void eliminarSector(int indiceSectorParaEliminar) {
		
		int i;
		// Get the old number of sectores
		int numSectoresAntiguo = sectores.size();
		int numSectoresNuevo = numSectoresAntiguo-1;
		
		if ((indiceSectorParaEliminar >= 0) && (indiceSectorParaEliminar < numSectoresAntiguo)) {
			//  Delete sector   
			Sector sectorParaEliminar = sectores.get(indiceSectorParaEliminar);
			float anchuraSectorParaEliminar = sectorParaEliminar.getAnchuraSector();
			sectores.remove(indiceSectorParaEliminar);
	
			// The removed width is shared equally among the rest. For example, removing one of
			// four π/2 sectors adds π/6 to each of the remaining three, giving 2π/3. Removing the
			// only sector divides by zero in float, and both loops then do nothing.
			float incAnchura = anchuraSectorParaEliminar/numSectoresNuevo;
			
			// Assign angular incrementation to rest of sectores
			for (i = 0; i < numSectoresNuevo; i++) {
				Sector sector = sectores.get(i);
				float anchura = sector.getAnchuraSector();
				
				sector.setAnguloInicial(0.0f);
				sector.setAnguloFinal(anchura + incAnchura);
			}
			// Initial angle of the first sector
			float anguloInicialSector = 0.0f;
			float anguloFinalSector = anguloInicial;
	
			for (i = 0; i < numSectoresNuevo; i++) {
				// Modify initial angle of current sector
				anguloInicialSector = anguloFinalSector;
				Sector sector = sectores.get(i);
				float anchura = sector.getAnchuraSector();
				anguloFinalSector = anguloInicialSector + anchura;
	
				sector.setAnguloInicial(anguloInicialSector);
				sector.setAnguloFinal(anguloFinalSector);
			}
		}
		return;
	}

	/**
	 * This method modify the position of a sector.
	 * @param posSectorAntigua Previous sector index position.
	 * @param posSectorNueva New sector index position.
	 */
	public void setPosicionSector(int posSectorAntigua, int posSectorNueva) {
		
		// Get the old number of sectores
		int numSectores = sectores.size();
		
		if ((posSectorAntigua >= 0) && (posSectorAntigua < numSectores) &&
		    (posSectorNueva >= 0) && (posSectorNueva < numSectores) &&
		    (posSectorAntigua != posSectorNueva)) {
			// Remove sector and add the sector in the specific position
			Sector sectorParaMover = sectores.remove(posSectorAntigua);
			// The index refers to the vector after removal. Moving position 0 to 2 in [A,B,C]
			// gives [B,C,A].
			sectores.add(posSectorNueva, sectorParaMover);
	  
			int i;
			// Initial angle of the first sector
			float anguloInicialSector = 0.0f;
			float anguloFinalSector = anguloInicial;
	
			for (i = 0; i < numSectores; i++) {
				// Modify initial angle of current sector
				anguloInicialSector = anguloFinalSector;
				Sector sector = sectores.get(i);
				float anchura = sector.getAnchuraSector();
				anguloFinalSector = anguloInicialSector + anchura;
	
				sector.setAnguloInicial(anguloInicialSector);
				sector.setAnguloFinal(anguloFinalSector);
			}
		}
	}

	/**
	 * This method set a new initial angle to the circle.
	 * @param angInicial initial angle
	 */
	public void setAnguloInicial(float angInicial) {
		
		float anguloInicialAntiguo = anguloInicial;
		anguloInicial = Coordenada.normalizarAngulo(angInicial);
		// Every sector is rotated by the same amount, so widths are kept. Only anguloInicial is
		// normalized; the sector angles are not.
		float incAnguloInicial = anguloInicial - anguloInicialAntiguo;
		if (incAnguloInicial != 0.0f) {
			int numSectores = sectores.size();
			for (int i = 0; i < numSectores; i++) {
				Sector sector = sectores.get(i);
				float anguloInicialNuevo = sector.getCoordInicial().getAngulo()+incAnguloInicial;
				float anguloFinalNuevo = sector.getCoordFinal().getAngulo()+incAnguloInicial;
				sector.setAnguloInicial(anguloInicialNuevo);
				sector.setAnguloFinal(anguloFinalNuevo);
			}
		}
	}

	/**
	 * This method set a new FinalAngle to the Sector identified by sector "numSector".
	 * FinalAngle is modified and it adapts the rest of sectores to the new position
	 * distributing equitably the sector's width increase (positive or negative) 
	 * between rest of sectores
	 *
	 * @param newFinalAngle NewFinal angle (to set) of the sector
	 * @param numSector Position of the sector
	 */
	public void setSectorFinalAngle(float newFinalAngle, int numSector) {
		
		int numSectores = sectores.size();
		if (numSector < numSectores && numSector >= 0) {
			
			// A single sector fills the whole circle, so there is nothing to trade width with.
			if (numSectores == 1) {
				return;
			}
			
			Sector sector = sectores.get(numSector);
			float oldInitialAngle = sector.getCoordInicial().getAngulo();
			float oldFinalAngle = sector.getCoordFinal().getAngulo();
			
			// Angle increase caused by new FinalAngle
			float finalAngleIncrease = newFinalAngle - oldFinalAngle;
			// Calculate the new initial angle
			float newInitialAngle = oldInitialAngle - finalAngleIncrease;
			
			// The sector large (initial angle + final angle) is asserted 
			if (newFinalAngle - newInitialAngle < Circle.MIN_SECTOR_ANGLE) {
				
				// Calculate the middle angle of the Sector and increases the sector  width, bilaterally, by half the minimum width
				float oldMiddleSectorAngle = sector.getMiddleAngle();
				// A sector that would fall under the minimum is re-centred on its old middle with
				// exactly the minimum width.
				newInitialAngle = oldMiddleSectorAngle - (Circle.MIN_SECTOR_ANGLE/2.0f);
				newFinalAngle = oldMiddleSectorAngle + (Circle.MIN_SECTOR_ANGLE/2.0f);
				// Angle increase caused by new FinalAngle
				finalAngleIncrease = newFinalAngle - oldFinalAngle;
			}
			
			float sectorWidthIncrease = 2.0f * finalAngleIncrease;
			float oldRemainingSectorsWidth = (2.0f*(float)Math.PI) - (oldFinalAngle-oldInitialAngle);
			// Growth is capped so every other sector can still keep the minimum angle.
			float maxWidthIncrease = oldRemainingSectorsWidth - (Circle.MIN_SECTOR_ANGLE * (numSectores-1));
			if (sectorWidthIncrease > maxWidthIncrease) {
				sectorWidthIncrease = maxWidthIncrease;
				newInitialAngle = oldInitialAngle - (sectorWidthIncrease/2.0f);
				newFinalAngle = oldFinalAngle + (sectorWidthIncrease/2.0f);
				finalAngleIncrease = newFinalAngle - oldFinalAngle;
			}
			
			// For the right sectors
			float increaseRectification = 0.0f;
			for (int i = numSector+1; i < numSectores; i++) {
				sector = sectores.get(i);
				float oldWidth = sector.getAnchuraSector();
				// Other sectors shrink in proportion to their width. With 5.78 rad remaining and a
				// growth of 0.2, a sector of 1.0 loses about 0.035.
				float newWidth = oldWidth-sectorWidthIncrease*oldWidth/oldRemainingSectorsWidth;
				if (newWidth < Circle.MIN_SECTOR_ANGLE) {
					increaseRectification += (Circle.MIN_SECTOR_ANGLE - newWidth);
				}
			}
			
			if (increaseRectification > 0.0f) {
				// Width that right-side sectors cannot give up without going under the minimum is
				// taken back from the edited sector's end. Left-side shortfall is taken back from
				// its start in the same way.
				newFinalAngle -= increaseRectification;
			}
			
			// For the left sectors
			increaseRectification = 0.0f;
			for (int i = numSector-1; i >= 0; i--) {
				sector = sectores.get(i);
				float anchuraAntigua = sector.getAnchuraSector();
				float anchuraNueva = anchuraAntigua
						- (sectorWidthIncrease * anchuraAntigua / oldRemainingSectorsWidth);
				if (anchuraNueva < Circle.MIN_SECTOR_ANGLE) {
					increaseRectification += (Circle.MIN_SECTOR_ANGLE - anchuraNueva);
				}
			}

			if (increaseRectification > 0.0f) {
				newInitialAngle += increaseRectification;
			}

			// Modifies new data of the sector (changed sector)
			sector = sectores.get(numSector);
			sector.setAnguloInicial(newInitialAngle);
			sector.setAnguloFinal(newFinalAngle);
			
			// For the right sectors
			for (int i = numSector+1; i < numSectores; i++) {
				newInitialAngle = newFinalAngle;
				sector = sectores.get(i);
				float anchuraAntigua = sector.getAnchuraSector();
				float anchuraNueva = anchuraAntigua
						- (sectorWidthIncrease * anchuraAntigua / oldRemainingSectorsWidth);
				if (anchuraNueva < Circle.MIN_SECTOR_ANGLE) {
					anchuraNueva = Circle.MIN_SECTOR_ANGLE;
				}
				newFinalAngle = newInitialAngle + anchuraNueva;
				sector.setAnguloInicial(newInitialAngle);
				sector.setAnguloFinal(newFinalAngle);
			}
			
			// Initial angle of changed sector
			newInitialAngle = sectores.get(numSector).getCoordInicial().getAngulo();
			// For the left sectors
			for (int i = numSector-1; i >= 0; i--) {
				newFinalAngle = newInitialAngle;
				sector = sectores.get(i);
				float anchuraAntigua = sector.getAnchuraSector();
				float anchuraNueva = anchuraAntigua
						- (sectorWidthIncrease * anchuraAntigua/oldRemainingSectorsWidth);
				if (anchuraNueva < Circle.MIN_SECTOR_ANGLE) {
					anchuraNueva = Circle.MIN_SECTOR_ANGLE;
				}
				newInitialAngle = newFinalAngle - anchuraNueva;
				sector.setAnguloInicial(newInitialAngle);
				sector.setAnguloFinal(newFinalAngle);
			}
			
			anguloInicial = sectores.get(0).getCoordInicial().getAngulo();
			// If the first start leaves the normalized range, every sector is shifted by the same
			// difference, so the layout is kept and anguloInicial is stored normalized.
			float incAnguloInicial = Coordenada.normalizarAngulo(anguloInicial) - anguloInicial;
			if (incAnguloInicial != 0.0f) {
				anguloInicial = Coordenada.normalizarAngulo(anguloInicial);
				for (int i = 0; i < numSectores; i++) {
					sector = sectores.get(i);
					newInitialAngle = sector.getCoordInicial().getAngulo()+incAnguloInicial;
					newFinalAngle = sector.getCoordFinal().getAngulo()+incAnguloInicial;
					sector.setAnguloInicial(newInitialAngle);
					sector.setAnguloFinal(newFinalAngle);
				}
			}
		}
		return;
	}
	

	/**
	 * This method set a new width to the annular Sector identified by sector "numAnillo",
	 * changing external and internal radius of sector. Both internal and external width 
	 * are modified in order to maintain constant the width of the anular sector 
	 * distributing equitably the change in width between rest of annular sectores.
	 * This method is called in order to implementation of fisheye view adjust sector widths
	 * following a proportional scheme.
	 * @param radioExternoNuevo New external radius of the ring
	 * @param numAnillo Position of the ring
	 * @param radioExtAnteriorUltimoAnillo Previous external radius of the last visible ring
	 */
	public void setRadioFinalAnillo(int radioExternoNuevo, int numAnillo, int radioExtAnteriorUltimoAnillo) throws ExcepcionAnillo {
		
		// Hidden or out-of-range rings leave everything unchanged.
		if ((numAnillo < numPrimerAnilloVisible) || (numAnillo > numUltimoAnilloVisible)) {
			// Wrong index of ring
			return;
		}
		
		// Number of visible rings
		int numAnillosVisibles = numUltimoAnilloVisible - numPrimerAnilloVisible + 1;

		// Width changes
		Anillo anillo = anillos.get(numAnillo);
		// Ring width
		int anchuraAnilloAntigua = anillo.getAnchura();
		// Old external radio
		int radioExternoAntiguo = anillo.getRadioExterno();
		// External radio increase
		int incrementoRadioExterno = radioExternoNuevo - radioExternoAntiguo;
		// Ring width increase
		int incrementoAnchoAnillo = 2*incrementoRadioExterno;
		// New width of the ring
		int anchuraAnilloNueva = anchuraAnilloAntigua + incrementoAnchoAnillo;
		
		// For the last visible ring, the change is measured from the caller's previous outer
		// radius instead of the ring's current one.
		if (numAnillo == numUltimoAnilloVisible) {
			// Incremento de radio exterior
			incrementoRadioExterno = radioExternoNuevo - radioExtAnteriorUltimoAnillo;
		}
		
		// The first and last visible rings have one fixed edge, so only the outer edge counts.
		if ((numAnillo == numPrimerAnilloVisible) || (numAnillo == numUltimoAnilloVisible)) {
			// If the ring is the first or last visible ring it only increases or decreases 
			// the external radius
			incrementoAnchoAnillo = incrementoRadioExterno;
			anchuraAnilloNueva =  anchuraAnilloAntigua + incrementoAnchoAnillo;
		}

		if (incrementoAnchoAnillo > 0) {
			// Computes remain rings width
			int anchuraRestoAnillosAntigua = radio - anchuraAnilloAntigua; 
			// Computes the maximum increase of radius that it is possible
			int anchuraMaximaIncremento = anchuraRestoAnillosAntigua - MIN_ANCHURA_ANILLO * (numAnillosVisibles-1);
			
			if (incrementoAnchoAnillo > anchuraMaximaIncremento) {
				// If the external radius increase is greater than the maximum possible, modifies the increase to the maximum
				incrementoAnchoAnillo = anchuraMaximaIncremento;
				// New width of the ring
				anchuraAnilloNueva = anchuraAnilloAntigua + incrementoAnchoAnillo;
			}
			
			// Increase width of selected ring
			anillo.setAnchura(anchuraAnilloNueva);
			
			// Rest of rings decrease its width in order to maintain constant the circle diameter
			
			// Counter for decrement widths
			int numDecUnidadRealizados = 0;
			// Total decrement units
			int numMaxDecUnidad = incrementoAnchoAnillo;

			// Decrement widths
			int indiceActualAnilloExterno, indiceActualAnilloInterno;
			
			boolean decrementoExterno = true;
			indiceActualAnilloInterno = numPrimerAnilloVisible;
			indiceActualAnilloExterno = numUltimoAnilloVisible;

			// Iterating to distribute the decrement to all the rings
			while (numDecUnidadRealizados < numMaxDecUnidad) {
				
				// Units are taken one at a time, alternating between an outer ring and an inner
				// ring. Outer rings are visited from the last visible ring down to numAnillo+1,
				// and inner rings from the first visible ring up to numAnillo−1, both wrapping
				// around. A ring at the minimum is passed over, and its turn still counts.
				if (decrementoExterno) {
					// Decrement one by one width outer rings beginning by the last visible ring until passing through the modified ring
					if (numAnillo == numUltimoAnilloVisible) {
						// If the modified ring is the last visible ring, nothing to do
						decrementoExterno = false;
						continue;	
					}
					// Decrement one by one the widths of the rings following the selected one
					anillo = anillos.get(indiceActualAnilloExterno);
					int anchuraAntigua = anillo.getAnchura();
					if (anchuraAntigua > MIN_ANCHURA_ANILLO) {
						anillo.setAnchura(anchuraAntigua-1);
						numDecUnidadRealizados++;
					}
					if (indiceActualAnilloExterno == numAnillo+1) {
						indiceActualAnilloExterno = numUltimoAnilloVisible;		
					}
					else {
						indiceActualAnilloExterno--;
					}
					decrementoExterno = false;
					continue;
				}
				
				if (!decrementoExterno) {
					// Decrement one by one width inner rings increasing from the first visible ring until the previous ring to the modified one is reached
					if (numAnillo == numPrimerAnilloVisible) {
						// If the modified ring is the first visible ring, nothing to do
						decrementoExterno = true;
						continue;	
					}
					// Decrement one by one widths of rings before of the selected one
					anillo = anillos.get(indiceActualAnilloInterno);
					int anchuraAntigua = anillo.getAnchura();
					if (anchuraAntigua > MIN_ANCHURA_ANILLO) {
						anillo.setAnchura(anchuraAntigua-1);
						numDecUnidadRealizados++;
					}
					
					if (indiceActualAnilloInterno == numAnillo-1) {
						indiceActualAnilloInterno = numPrimerAnilloVisible;
					}
					else {
						indiceActualAnilloInterno++;
					}
					decrementoExterno = true;
				}
			}
		}
		// A single visible ring has no other ring to take the freed units, so it keeps its width
		else if (incrementoAnchoAnillo < 0 && numAnillosVisibles > 1) {			

			// The ring cannot shrink below the minimum, so the units to hand out are recomputed
			// from the clamped width.
			if (anchuraAnilloNueva < MIN_ANCHURA_ANILLO) {
				// The selected ring can not be narrower than the minimum width
				anchuraAnilloNueva = MIN_ANCHURA_ANILLO;
				incrementoAnchoAnillo = anchuraAnilloNueva - anchuraAnilloAntigua;
			}
			
			// Decrease width of selected ring
			anillo.setAnchura(anchuraAnilloNueva);

			// Rest of rings increase its width in order to maintain constant the circle diameter
			
			// Counter for increase widths
			int numIncUnidadRealizados = 0;
			// Total increase units
			int numMaxIncUnidad = Math.abs(incrementoAnchoAnillo);

			// Increase widths
			int indiceActualAnilloExterno, indiceActualAnilloInterno;
			
			// Freed units are given one at a time, alternating between the ring just outside and
			// the ring just inside. Each side moves away from numAnillo and wraps back to its
			// neighbour.
			boolean incrementoExterno = true;
			indiceActualAnilloInterno = numAnillo-1;
			indiceActualAnilloExterno = numAnillo+1;

			// Iterating to distribute the increase to all the rings
			while (numIncUnidadRealizados < numMaxIncUnidad) {
				
				if (incrementoExterno) {
					// Increase one by one width outer rings beggining by the ring next to modified ring until the last visible ring
					if (numAnillo == numUltimoAnilloVisible) {
						// If the modified ring is the last visible ring, nothing to do
						incrementoExterno = false;
						continue;	
					}
					// Increase one by one the widths of the rings following the selected one
					anillo = anillos.get(indiceActualAnilloExterno);
					int anchuraAntigua = anillo.getAnchura();
					anillo.setAnchura(anchuraAntigua+1);
					numIncUnidadRealizados++;

					if (indiceActualAnilloExterno == numUltimoAnilloVisible) {
						indiceActualAnilloExterno = numAnillo+1;		
					}
					else {
						indiceActualAnilloExterno++;
					}
					incrementoExterno = false;
					continue;
				}
				
				if (!incrementoExterno) {
					// Increase one by one width inner rings beggining by the ring before modified ring going phisically centripetally until the first visible ring
					if (numAnillo == numPrimerAnilloVisible) {
						// If the modified ring is the first visible ring, nothing to do
						incrementoExterno = true;
						continue;	
					}
					// Increase one by one width of rings before of the selected one
					anillo = anillos.get(indiceActualAnilloInterno);
					int anchuraAntigua = anillo.getAnchura();
					anillo.setAnchura(anchuraAntigua+1);
					numIncUnidadRealizados++;

					if (indiceActualAnilloInterno == numPrimerAnilloVisible) {
						indiceActualAnilloInterno = numAnillo-1;
					}
					else {
						indiceActualAnilloInterno--;
					}
					incrementoExterno = true;
				}
			}
		}
		
		// Radii are rebuilt from 0 outward, so each ring's inner radius equals the previous ring's
		// outer radius.
		radioExternoNuevo = 0;
		
		// Allocate all the rings in the circumference radius
		for (int i = numPrimerAnilloVisible; i <= numUltimoAnilloVisible; i++) {
			// Modifies internal radius of current ring
			int radioInternoNuevo = radioExternoNuevo;
			anillo = anillos.get(i);
			int anchuraNueva = anillo.getAnchura();
			anillo.setRadioInterno(radioInternoNuevo);
			radioExternoNuevo = radioInternoNuevo + anchuraNueva;
		}
	}
	

	/**
	 * This method set the new distribution of widths to the rings from the inner 
	 * ring (first visible ring) to the outer ring (last visible ring). Ring widths 
	 * changes according to the ring position in order to reproduce the fisheye distortion effect.
	 * @param radioActual Radius of the position of the mouse cursor inside the circle.
	 */
	 
	public void setFisheyeRingWidths(int radioActual) throws ExcepcionAnillo {

		// Limits the current radius to a value lower than the circle radius
		if (radioActual >= radio) {
			// Clamping keeps the cursor ring index at or below the last visible ring.
			radioActual = radio-1;
		}
	
		// Number of visible rings
		int numAnillosVisibles = numUltimoAnilloVisible - numPrimerAnilloVisible + 1;
		// Assumes an equitative initial width for all the rings.
	    float amplitudAnillo = radio/(float)numAnillosVisibles;
		// Calculates the position of the ring under the mouse cursor.
	    int numAnilloActual = numPrimerAnilloVisible + (int)(radioActual / amplitudAnillo);

		// Every visible ring keeps at least the minimum width.
		// Calculate the available total width to distribute between the neighborhood of the selected ring
		int anchuraDisponibleOjoDePez = radio - (MIN_ANCHURA_ANILLO * numAnillosVisibles);
	    
		// Variation value of ring width
	    float sumaAnchoUnitario = 0;
	    // incAnchoAnilloUnitario[i - (numAnilloActual - 5)] is the variation unitary width of ring "i"
	    float[] incAnchoAnilloUnitario = new float[NUM_ANILLOS_OJO_DE_PEZ];
	    
	    // Slots for rings outside the visible range stay 0 and are left out of the sum. The cursor
	    // ring is always included, so the sum is greater than 0.
	    for (int i = numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ; i <= numAnilloActual + NUM_ANILLOS_LATERALES_OJO_DE_PEZ; i++) {
	      if ((i >= numPrimerAnilloVisible) && (i <= numUltimoAnilloVisible)) {
	        float radioCentralAnillo = (i-numPrimerAnilloVisible+0.5f)*amplitudAnillo;
	        float distancia = Math.abs(radioActual-radioCentralAnillo);
	        float distanciaRelativa = distancia/(amplitudAnillo);
	        
	        // The weight decays with distance measured in ring widths. In the example, ring 3's
	        // centre is at 35, so d = 0.2 and the weight is 1.2^−0.2 ≈ 0.96. A base of 1 gives
	        // equal weights; a base below 1 makes farther rings wider.
	        incAnchoAnilloUnitario[i - (numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ)] = (float)Math.pow(basePotencia, -distanciaRelativa);
	        sumaAnchoUnitario += incAnchoAnilloUnitario[i - (numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ)];
	      }
	    }
	    
	    int sumaAnchoAnillosOjoDePez = 0;
	    int[] anchoAnillosOjoDePez = new int[NUM_ANILLOS_OJO_DE_PEZ];
	    int numAnillosAfectadosOjoDePez = 0;
	    
    	// Calculation of widths of visible rings in the neighborhood
	    // of the selected ring according to fisheye method
	    for (int i = numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ; i <= numAnilloActual + NUM_ANILLOS_LATERALES_OJO_DE_PEZ; i++) {
	      if ((i >= numPrimerAnilloVisible) && (i <= numUltimoAnilloVisible)) {
	        float incAnchoAnilloAbsoluto = 
	                anchuraDisponibleOjoDePez*(incAnchoAnilloUnitario[i - (numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ)]/sumaAnchoUnitario);
	        // The minimum width is assigned to the ring and increases from this width
	        anchoAnillosOjoDePez[i - (numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ)] = MIN_ANCHURA_ANILLO + (int)incAnchoAnilloAbsoluto;
	        // Sum of all widths
	        sumaAnchoAnillosOjoDePez += anchoAnillosOjoDePez[i - (numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ)];
	        
	        numAnillosAfectadosOjoDePez++;
	      }
	    }
		
		int anchuraUsadaIncOjoDePez = sumaAnchoAnillosOjoDePez - (MIN_ANCHURA_ANILLO * numAnillosAfectadosOjoDePez);
		if (anchuraUsadaIncOjoDePez != anchuraDisponibleOjoDePez) {
			// The remaining width is assigned to the ring under the cursor
			int ajuste = anchuraDisponibleOjoDePez - anchuraUsadaIncOjoDePez;
			// Slot 5 is the cursor ring, so the units lost when each share was truncated to int go
			// to it. Together with the minimum widths outside the window, the rings then sum to
			// radio.
			anchoAnillosOjoDePez[NUM_ANILLOS_LATERALES_OJO_DE_PEZ] += ajuste;
		}
	    
		int radioExternoNuevo = 0;
		
		// Allocate all the rings in the circle radius
		for (int i = numPrimerAnilloVisible; i <= numUltimoAnilloVisible; i++) {
			// It assigns all the rings a minimum width
			Anillo anillo;
			int radioInternoNuevo = radioExternoNuevo;
			int anchuraNueva = MIN_ANCHURA_ANILLO;
			// It increases the width of the rings in the neighborhood (modified by Fisheye effect)
			if ((i >= numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ) && (i <= numAnilloActual + NUM_ANILLOS_LATERALES_OJO_DE_PEZ)) {
					anchuraNueva = anchoAnillosOjoDePez[i - (numAnilloActual - NUM_ANILLOS_LATERALES_OJO_DE_PEZ)];
			}
			anillo = anillos.get(i);
			anillo.setRadioInterno(radioInternoNuevo);
			anillo.setAnchura(anchuraNueva);
			radioExternoNuevo = radioInternoNuevo + anchuraNueva;
		}
	}

	/**
	 * Sets the visible rings interval
	 * @param numPrimerAnillo
	 * @param numUltimoAnillo
	 */
	public void setIntervaloAnillosVisible(int numPrimerAnillo, int numUltimoAnillo)
		throws ExcepcionCirculo, ExcepcionAnillo {
		
		int numAnillos = anillos.size();
		// An invalid interval is only reported on stderr, and the current interval and radii are
		// kept.
		if ((numPrimerAnillo < 0) || (numPrimerAnillo >= numAnillos) ||
			(numUltimoAnillo < 0) || (numUltimoAnillo >= numAnillos) ||
			(numPrimerAnillo > numUltimoAnillo)) {
			System.err.println("Last ring or first ring are erroneous");
		}
		else {
			numPrimerAnilloVisible = numPrimerAnillo;
			numUltimoAnilloVisible = numUltimoAnillo;
			for (int i=0; i<numPrimerAnillo; i++) {
			    Anillo anillo = anillos.get(i);
			    // Hidden inner rings collapse to radius 0 and hidden outer rings to radio, so
			    // neither takes any space.
			    anillo.setRadioInterno(0);
			    anillo.setRadioExterno(0);
			}
			for (int i=numUltimoAnillo + 1; i<numAnillos; i++) {
				Anillo anillo = anillos.get(i);
			    anillo.setRadioInterno(radio);
			    anillo.setRadioExterno(radio);
			}
			// Set ring widths equal
			igualarAnchoAnillos();
		}
	}

	/**
	 * This method set the distortion power base (>1) to the hierarchy for fisheye view.
	 * @param miBasePotencia Distortion power base.
	 */
	public void setDistorsionOjoDePez(float miBasePotencia) {
		
		// The value is not checked. See the weight formula in setFisheyeRingWidths for its effect.
		basePotencia = miBasePotencia;
	}

}

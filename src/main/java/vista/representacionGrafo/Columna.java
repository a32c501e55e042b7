package vista.representacionGrafo;

import excepcion.ExcepcionColumna;

/**
 * Columna vertical que delimita una franja del eje x de un diagrama de barras
 */
public class Columna 
{

	/**
	 * Invariant kept by the setters: coordXInicio >= 0 and anchura >= 0.
	 */
	private int coordXInicio; //por donde queda el borde izquierdo (el final queda a la derecha de este valor tras sumarle la anchura)
	private int anchura; //Controla el grosor de la columna
	private boolean seleccionada; //Si la columna está seleccionada
   
	//CONSTRUCTOR
	public Columna(int xInicio, int anch) throws ExcepcionColumna
	{
		// The start is set first, because an exception on either value leaves no column built.
		setCoordXInicio(xInicio);
		setAnchura(anch);
        seleccionada = false;

	}
	
	//GETTERS
	public int getCoordXInicio(){return coordXInicio;}
	public int getCoordXFin(){return coordXInicio+anchura;}
	public int getAnchura(){return anchura;}
	public boolean estaSeleccionada(){ return seleccionada;}

	
	//SETTERS
	public void setCoordXInicio(int xInicio) throws ExcepcionColumna
	{
		//Controlo coordenada de inicio (mayor o igual que 0)
		if (xInicio < 0 ) throw new ExcepcionColumna("coordenada x para el inicio de la columna incorrecta (deben ser mayor o igual que 0): "+xInicio);
		this.coordXInicio = xInicio;
	}
	
	public void setCoordXFin(int xFin) throws ExcepcionColumna
	{
		//Controlo que la coordenada de fin es mayor o igual que la del inicio
		if ((xFin - coordXInicio) < 0 ) throw new ExcepcionColumna("coordenada x para el fin de la columna incorrecta (deben ser mayor o igual que el inicio): "+xFin);
		// Depends on the current start. A later setCoordXInicio keeps this width and moves the end
		// with it.
		this.anchura = xFin - coordXInicio;
	}
	
	public void setAnchura(int anch) throws ExcepcionColumna
	{
		//Controlo anchura (mayor o igual que 0)
		if (anch < 0 ) throw new ExcepcionColumna("Anchura incorrecta (debe ser mayor o igual que 0): "+anch);
		// A width of 0 is accepted, giving a column whose start and end coincide.
		this.anchura = anch;
	}
	
	//MANEJO DE SELECCION
	public void seleccionar(){this.seleccionada = true;}
	public void noSeleccionar(){this.seleccionada = false;}
	public void modificarSeleccion(){this.seleccionada = !this.seleccionada;}



}

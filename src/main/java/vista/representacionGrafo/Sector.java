package vista.representacionGrafo;

import excepcion.ExcepcionSector;

/**
 * <p>Clase que se encarga de abstraer un sector con una id y ángulos inicial y final.</p>
 *
 */
public class Sector {
    /** Identificador del sector. */
    private String id;
    /** Coordenada del ángulo inicial del sector. */
    private Coordenada coordInicial;
    /** Coordenada del ángulo final del sector. */
    private Coordenada coordFinal;
    /** Flag que indica si ese sector está seleccionado o no. */
    private boolean seleccionado;

    /**
     * <p>Constructor que inicializa las coordenadas y el identificador del sector, que lanza una excepción si el ángulo final es menor que el inicial. El centro y el radio son comunes a las dos coordenadas.</p>
     *
     * @param miId           identificador del sector
     * @param angInicial     ángulo inicial del sector (no puede ser mayor que el final)
     * @param angFinal       ángulo final del sector (no puede ser menor que el inicial)
     * @param xCentroGrafico x del centro del gráfico
     * @param yCentroGrafico y del centro del gráfico
     * @param medioTamGrafico mitad del tamaño del gráfico
     * @throws ExcepcionSector si el ángulo final es menor que el inicial
     */
    public Sector(String miId, double angInicial, double angFinal, int xCentroGrafico, int yCentroGrafico, int medioTamGrafico) throws ExcepcionSector {
        // Equal angles pass this check, so a sector of zero width is allowed. The check runs
        // before any field is set, so a rejected sector is never built.
        if(angFinal < angInicial) throw new ExcepcionSector("ángulo final incorrecto (debe ser mayor que el inicial): " + angFinal);
        id = miId;
        // Angles arrive as double but are stored as float, so a little precision can be lost. Both
        // coordinates share the same radius and centre.
        coordInicial = new Coordenada(medioTamGrafico, (float) angInicial, xCentroGrafico, yCentroGrafico);
        coordFinal = new Coordenada(medioTamGrafico, (float) angFinal, xCentroGrafico, yCentroGrafico);
        seleccionado = false;
    }

    /**
     * <p>Método que devuelve el identificador del sector.</p>
     *
     * @return id del sector
     */
    public String getId() {
        return id;
    }

    /**
     * <p>Método que devuelve la coordenada inicial del sector.</p>
     *
     * @return cord inicial del sector
     */
    public Coordenada getCoordInicial() {
        return coordInicial;
    }

    /**
     * <p>Método que devuelve la coordenada final del sector.</p>
     *
     * @return cord final del sector
     */
    public Coordenada getCoordFinal() {
        return coordFinal;
    }

    /**
     * <p>Método que devuelve la anchura angular del sector (ángulo final menos inicial).</p>
     *
     * @return anchura del sector
     */
    public float getAnchuraSector() {
        // With an initial angle of 30 and a final angle of 90, this gives 60. It is not negative
        // after construction, but the setters below can change that.
        return coordFinal.getAngulo() - coordInicial.getAngulo();
    }

    /**
     * <p>Método que devuelve el ángulo medio entre el inicial y el final del sector.</p>
     *
     * @return ángulo medio del sector
     */
    public float getMiddleAngle() {
        // With angles of 30 and 90, this gives 60. The sum is formed in float before halving.
        return( (coordFinal.getAngulo() + coordInicial.getAngulo()) / 2.0f );
    }

    /**
     * <p>Método que devuelve el estado de selección del sector.</p>
     *
     * @return true si el sector está seleccionado, false en caso contrario
     */
    public boolean estaSeleccionado() {
        return seleccionado;
    }

    /**
     * <p>Método que nos permite cambiar el identificador de un sector.</p>
     *
     * @param miId nuevo identificador del sector
     */
    public void setId(String miId) {
        this.id = miId;
    }

    /**
     * <p>Método que nos permite cambiar el ángulo inicial de un sector.</p>
     *
     * @param angI ángulo inicial del sector
     */
    public void setAnguloInicial(float angI) {
        // Only the initial coordinate changes. Unlike the constructor, this does not check the new
        // angle against the final one.
        coordInicial.setAngulo(angI);
    }

    /**
     * <p>Método que nos permite cambiar el ángulo final de un sector.</p>
     *
     * @param angF ángulo final del sector
     */
    public void setAnguloFinal(float angF) {
        // Only the final coordinate changes, with no check against the initial angle.
        coordFinal.setAngulo(angF);
    }

    /**
     * <p>Método que se encarga de seleccionar el sector, estableciendo su booleano de selección a true.</p>
     */
    public void seleccionar() {
        seleccionado = true;
    }

    /**
     * <p>Método que se encarga de desseleccionar el sector, estableciendo su booleano de selección a false.</p>
     */
    public void noSeleccionar() {
        seleccionado = false;
    }

    /**
     * <p>Método que se encarga de modificar la selección: si está seleccionado lo desselecciona, y si estaba desseleccionado lo selecciona.</p>
     */
    public void modificarSeleccion() {
        seleccionado = !seleccionado;
    }
}
